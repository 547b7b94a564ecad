/*
 * Holds the options for adding a database as values keyed by GridHomeOption constants in the
 * parameter store inherited from RHPActionParams. Each setter writes the same key its paired
 * getter reads, so a value set through one accessor comes back through the other. One object
 * serves both the node-list add interface and the server-pool add interface.
 */
package oracle.cluster.impl.gridhome.apis.actions.database;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.gridhome.apis.actions.database.AddDatabaseParams;
import oracle.cluster.gridhome.apis.actions.database.AddDatabasePoolParams;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.impl.gridhome.apis.actions.RHPActionParams;

public class AddDatabaseParamsImpl extends RHPActionParams implements AddDatabaseParams, AddDatabasePoolParams {
    @Override
    public void setDbtemplate(String dbtemplate) {
        this.setParameter(GridHomeOption.DBTEMPLATE, dbtemplate);
    }

    @Override
    public void setNumberOfPDBs(int numberOfPDBs) {
        // Stored through the inherited int setter, so getNumberOfPDBs reads it back through the
        // matching int getter.
        this.setIntParameter(GridHomeOption.PDB_COUNT, numberOfPDBs);
    }

    @Override
    public void setPdbName(String pdbName) {
        // The PDB name goes under the PDB_PREFIX key, which is the same key getPdbName reads.
        this.setParameter(GridHomeOption.PDB_PREFIX, pdbName);
    }

    @Override
    public void setCdb(boolean cdb) {
        this.setBoolParameter(GridHomeOption.CONTAINERDB, cdb);
    }

    @JsonIgnore
    @Override
    public void setDbtype(DatabaseType dbtype) throws InvalidArgsException {
        this.setDatabaseTypeParameter(GridHomeOption.DBTYPE, dbtype, true);
    }
    
    /**
     * Jackson binds the JSON property dbtype to this overload, which stores the raw string under
     * DBTYPE without the typed conversion; getDbtype still reads that key through
     * getDatabaseTypeParameter.
     */
    @JsonProperty("dbtype")
    public void setDbtype(String dbtype) throws InvalidArgsException {
        this.setParameter(GridHomeOption.DBTYPE, dbtype);
    }

    @Override
    public String getDbtemplate() {
        return this.getParameter(GridHomeOption.DBTEMPLATE);
    }

    @Override
    public int getNumberOfPDBs() {
        return this.getIntParameter(GridHomeOption.PDB_COUNT);
    }

    @Override
    public String getPdbName() {
        return this.getParameter(GridHomeOption.PDB_PREFIX);
    }

    @Override
    public boolean isCdb() {
        return this.getBoolParameter(GridHomeOption.CONTAINERDB);
    }

    @Override
    public DatabaseType getDbtype() {
        return this.getDatabaseTypeParameter(GridHomeOption.DBTYPE);
    }
    
    @Override
    public String getDbname() {
        return this.getParameter(GridHomeOption.DBNAME);
    }
    
    @Override
    public void setDbname(String dbname) {
        this.setParameter(GridHomeOption.DBNAME, dbname);
    }
    
    @Override
    public void setDatafileDestination(String datafileDestination) {
        // The datafile destination is kept under the DBFILE key, which getDatafileDestination also
        // reads.
        this.setParameter(GridHomeOption.DBFILE, datafileDestination);
        
    }
    
    @Override
    public String getDatafileDestination() {
        return this.getParameter(GridHomeOption.DBFILE);
    }

}
