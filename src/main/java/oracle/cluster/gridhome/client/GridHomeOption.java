package oracle.cluster.gridhome.client;

/**
 * The options of a provisioning action.
 */
public enum GridHomeOption
{
    ABORT, AGPATH, AUPATH, AUTH_PLUGIN, BATCHES, CARDINALITY, CC, CLIENT, CLONEDATADG, CLONERECODG,
    CLONEREDODG, COMMAND, COMMAND_ARGS, CONTAINERDB, CONTINUE, CRED, DBFILE, DBNAME, DBTEMPLATE,
    DBTYPE, DESTWORKINGCOPY, DEST_DIR, DISCONNECT, DRAINTIMEOUT, EVAL, GGDSTWC, GGSRCWC, GHUID,
    IGNOREPREREQ, IGNORE_WC_PATCHES, IMAGE, JSON, KEEPPLACEMENT, NEWPOOL, NEWPQPOOL, NEWWORKINGCOPY,
    NODATAPATCH, NODE, NONROLLING, NOREPLAY, NOTIFY, OLDWORKINGCOPY, ORACLEBASE, ORACLEHOME,
    PARENT_DIR, PATH, PDB_COUNT, PDB_PREFIX, PQCARDINALITY, PQPOOL, REVERT, RMANLOCATION, ROOT, SAF,
    SCHEDULE, SEPARATE, SERVERPOOL, SKIP, SMARTMOVE, SOURCEHOME_PATH, SOURCE_DIR, STOPOPTION,
    SUDOPATH, SUDOUSER, TARGETNODE, USERACTIONDATA, WORKINGCOPY,
    // sent by the client itself, never kept in action parameters: a command's environment as
    // NAME=VALUE entries joined by ';', the user an action acts for, and its secrets
    ENV, USER, SUPERUSER_PASSWORD, AUTH_ARGS;

    /**
     * The option's command-line name without its dash: the constant's name in lower case.
     */
    @Override
    public String toString()
    {
        return name().toLowerCase();
    }
}
