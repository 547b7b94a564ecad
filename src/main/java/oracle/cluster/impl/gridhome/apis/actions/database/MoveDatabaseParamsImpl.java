/*
 * Holds the parameters of a database move as typed accessors over the parameter store inherited
 * from RHPActionParams, so the class keeps no fields of its own. Each getter reads one entry and
 * each setter writes one entry, keyed by a GridHomeOption constant. String values go through
 * getParameter/setParameter, booleans through getBoolParameter/setBoolParameter, and the one int
 * through getIntParameter/setIntParameter. A caller fills an instance through the setters and
 * hands it to the action code, which reads the same keys back. A getter and its setter share state
 * only through that key, so changing the key in one without the other breaks the round trip.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

/*
 * When an API is called, parameters will have to be provided by the caller using this 
 * class or it's implementation. This class contains all the possible parameters that can 
 * be passed to the Move operation.
 */
public class MoveDatabaseParamsImpl extends RHPActionParams implements MoveDatabaseParams {

	/**
	 * Values live in the inherited parameter store keyed by GridHomeOption.
	 */
	@Override
	public String getDbname() {
		return getParameter(GridHomeOption.DBNAME);
	}

	@Override
	public void setDbname(String dbname) {
		setParameter(GridHomeOption.DBNAME, dbname);
	}

	@Override
	public boolean isIgnorewcpatches() {
		return getBoolParameter(GridHomeOption.IGNORE_WC_PATCHES);
	}

	@Override
	public void setIgnorewcpatches(boolean ignorewcpatches) {
		setBoolParameter(GridHomeOption.IGNORE_WC_PATCHES, ignorewcpatches);
	}

	@Override
	public String getCc() {
		return getParameter(GridHomeOption.CC);
	}

	@Override
	public void setCc(String cc) {
		setParameter(GridHomeOption.CC, cc);
	}

	@Override
	public String getAgpath() {
		return getParameter(GridHomeOption.AGPATH);
	}

	@Override
	public void setAgpath(String agpath) {
		setParameter(GridHomeOption.AGPATH, agpath);
	}

	@Override
	public String getAupath() {
		return getParameter(GridHomeOption.AUPATH);
	}

	@Override
	public void setAupath(String aupath) {
		setParameter(GridHomeOption.AUPATH, aupath);
	}

	@Override
	public boolean isNotify() {
		return getBoolParameter(GridHomeOption.NOTIFY);
	}

	@Override
	public void setNotify(boolean notify) {
		setBoolParameter(GridHomeOption.NOTIFY, notify);
	}

	@Override
	public boolean isAbort() {
		return getBoolParameter(GridHomeOption.ABORT);
	}

	@Override
	public void setAbort(boolean abort) {
		setBoolParameter(GridHomeOption.ABORT, abort);
	}

	/**
	 * Stored under the CONTINUE key: the method name adds Restart, but the option written to the
	 * store does not.
	 */
	@Override
	public boolean isContinueRestart() {
		return getBoolParameter(GridHomeOption.CONTINUE);
	}

	@Override
	public void setContinueRestart(boolean continueRestart) {
		setBoolParameter(GridHomeOption.CONTINUE, continueRestart);
	}

	@Override
	public boolean isNoreplay() {
		return getBoolParameter(GridHomeOption.NOREPLAY);
	}

	@Override
	public void setNoreplay(boolean noreplay) {
		setBoolParameter(GridHomeOption.NOREPLAY, noreplay);
	}
	
	@Override
	public boolean isDisconnect() {
		return getBoolParameter(GridHomeOption.DISCONNECT);
	}

	@Override
	public void setDisconnect(boolean disconnect) {
		setBoolParameter(GridHomeOption.DISCONNECT, disconnect);
	}

	@Override
	public boolean isKeepplacement() {
		return getBoolParameter(GridHomeOption.KEEPPLACEMENT);
	}

	@Override
	public void setKeepplacement(boolean keepplacement) {
		setBoolParameter(GridHomeOption.KEEPPLACEMENT, keepplacement);
	}

	@Override
	public boolean isRevert() {
		return getBoolParameter(GridHomeOption.REVERT);
	}

	@Override
	public void setRevert(boolean revert) {
		setBoolParameter(GridHomeOption.REVERT, revert);
	}

	/**
	 * The drain timeout is kept as an int under DRAINTIMEOUT and goes through the int accessors,
	 * unlike the string and boolean options around it.
	 */
	@Override
	public int getDrain_timeout() {
		return getIntParameter(GridHomeOption.DRAINTIMEOUT);
	}

	@Override
	public void setDrain_timeout(int drain_timeout) {
		setIntParameter(GridHomeOption.DRAINTIMEOUT, drain_timeout);
	}

	@Override
	public boolean isSkip() {
		return getBoolParameter(GridHomeOption.SKIP);
	}

	@Override
	public void setSkip(boolean skip) {
		setBoolParameter(GridHomeOption.SKIP, skip);
	}

	/**
	 * The stop option is kept as a free string, and no set of allowed values is enforced here.
	 */
	@Override
	public String getStopoption() {
		return getParameter(GridHomeOption.STOPOPTION);
	}

	@Override
	public void setStopoption(String stopoption) {
		setParameter(GridHomeOption.STOPOPTION, stopoption);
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
	public boolean isSeparate() {
		return getBoolParameter(GridHomeOption.SEPARATE);
	}

	@Override
	public void setSeparate(boolean separate) {
		setBoolParameter(GridHomeOption.SEPARATE, separate);
	}

	@Override
	public String getSaf() {
		return getParameter(GridHomeOption.SAF);
	}

	@Override
	public void setSaf(String saf) {
		setParameter(GridHomeOption.SAF, saf);
	}

	@Override
	public String getClient() {
		return getParameter(GridHomeOption.CLIENT);
	}

	@Override
	public void setClient(String client) {
		setParameter(GridHomeOption.CLIENT, client);
	}

	@Override
	public String getOraclebase() {
		return getParameter(GridHomeOption.ORACLEBASE);
	}

	@Override
	public void setOraclebase(String oraclebase) {
		setParameter(GridHomeOption.ORACLEBASE, oraclebase);
	}

    /**
     * The patched working copy is stored under NEWWORKINGCOPY, so the store entry carries a
     * different name than this accessor.
     */
    public String getPatchedwc() {
        return getParameter(GridHomeOption.NEWWORKINGCOPY);
    }
              
    public void setPatchedwc(String patchedwc) {
      setParameter(GridHomeOption.NEWWORKINGCOPY, patchedwc);
    }

    /**
     * Batches are passed as a single string under BATCHES, and this class does no parsing or
     * checking of their contents.
     */
    public String getBatches() {
        return getParameter(GridHomeOption.BATCHES);
    }
              
    public void setBatches(String batches) {
      setParameter(GridHomeOption.BATCHES, batches);
    }
    
    /**
     * Reads the same NONROLLING entry that setNonrolling writes, even though the two method names
     * are capitalised differently.
     */
    public boolean isNonRolling() {
    	return getBoolParameter(GridHomeOption.NONROLLING);
    }
              
    public void setNonrolling(boolean nonrolling) {
      setBoolParameter(GridHomeOption.NONROLLING, nonrolling);
    }
   
    /**
     * Smart move is a plain boolean flag under SMARTMOVE, set and read like the other flags.
     */
    public boolean isSmartmove() {
    	  return getBoolParameter(GridHomeOption.SMARTMOVE);
    }
  
    public void setSmartmove(boolean smartmove) {
    	  setBoolParameter(GridHomeOption.SMARTMOVE, smartmove);
    }  
    
	/**
	 * Written here, and read by getNoDataPatch below, as a boolean under the same NODATAPATCH key.
	 */
	@Override
	public void setNoDataPatch(boolean noDataPatch) {
		setBoolParameter(GridHomeOption.NODATAPATCH, noDataPatch);
	}
	
    @Override
	public boolean getNoDataPatch() {
		return getBoolParameter(GridHomeOption.NODATAPATCH);
	}

}
