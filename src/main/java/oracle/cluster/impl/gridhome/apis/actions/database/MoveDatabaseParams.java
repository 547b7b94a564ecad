/*
 * Declares every setting of a database move: it joins six parameter interfaces and adds a getter
 * and setter pair for each further option, as boolean flags, one int timeout and several string
 * values.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseBatchesParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseCommonParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseNewWcParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSIDBParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSmartMoveParams;
import oracle.cluster.gridhome.apis.actions.database.MoveDatabaseSrchomeParams;

public interface MoveDatabaseParams extends MoveDatabaseCommonParams, MoveDatabaseSIDBParams, MoveDatabaseSrchomeParams,
    MoveDatabaseBatchesParams, MoveDatabaseNewWcParams, MoveDatabaseSmartMoveParams
{
    boolean isAbort();

    void setAbort(boolean abort);

    boolean isContinueRestart();

    void setContinueRestart(boolean continueRestart);

    boolean isNoreplay();

    void setNoreplay(boolean noreplay);

    boolean isDisconnect();

    void setDisconnect(boolean disconnect);

    boolean isKeepplacement();

    void setKeepplacement(boolean keepplacement);

    boolean isRevert();

    void setRevert(boolean revert);

    /**
     * The drain timeout is a primitive int, so an implementation always returns some number;
     * through this interface a zero cannot be told apart from a timeout that was never set.
     */
    int getDrain_timeout();

    void setDrain_timeout(int drainTimeout);

    boolean isSkip();

    void setSkip(boolean skip);

    /**
     * The stop option is plain text here, and the interface checks no allowed values; any check
     * falls to the implementing class or the server.
     */
    String getStopoption();

    void setStopoption(String stopoption);

    String getPath();

    void setPath(String path);

    boolean isSeparate();

    void setSeparate(boolean separate);

    String getSaf();

    void setSaf(String saf);

    String getClient();

    void setClient(String client);

    String getOraclebase();

    void setOraclebase(String oraclebase);
}
