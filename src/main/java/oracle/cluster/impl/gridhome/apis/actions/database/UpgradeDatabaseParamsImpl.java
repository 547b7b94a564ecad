/*
 * Carries the parameters of a database upgrade: the database name, client, path, destination
 * working copy and an ignore-prerequisites flag. Every value is kept in the parameter store
 * inherited from RHPActionParams under a GridHomeOption key, so a setter and its getter meet only
 * through that key.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import oracle.cluster.gridhome.apis.actions.database.UpgradeDatabaseParams;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

public class UpgradeDatabaseParamsImpl extends RHPActionParams implements UpgradeDatabaseParams {


    @Override
    public String getClient() {
        return getParameter(GridHomeOption.CLIENT);
    }

    @Override
    public void setClient(String client) {
        setParameter(GridHomeOption.CLIENT, client);
    }

    @Override
    public String getPath() {
        return getParameter(GridHomeOption.PATH);
    }

    @Override
    public void setPath(String path) {
        setParameter(GridHomeOption.PATH, path);
    }

    @Override
    public boolean isIgnoreprereq() {
        return getBoolParameter(GridHomeOption.IGNOREPREREQ);
    }

    @Override
    public void setIgnoreprereq(boolean ignoreprereq) {
        setBoolParameter(GridHomeOption.IGNOREPREREQ, ignoreprereq);
    }

    public String getDbname() {
        return getParameter(GridHomeOption.DBNAME);
    }

    public void setDbname(String dbname) {
        setParameter(GridHomeOption.DBNAME, dbname);
    }

	/**
	 * The destination working copy is stored under DESTWORKINGCOPY, the same key the zero-downtime
	 * upgrade parameters use.
	 */
	@Override
	public String getDestwc() {
		return getParameter(GridHomeOption.DESTWORKINGCOPY);
	}

	@Override
	public void setDestwc(String destwc) {
		setParameter(GridHomeOption.DESTWORKINGCOPY, destwc);
	}

}
