package oracle.cluster.database;

/**
 * How a database is stopped.
 */
public enum StopOptions
{
    NORMAL, IMMEDIATE, TRANSACTIONAL, ABORT;

    /**
     * Returns the option whose name is option, ignoring case.
     */
    public static StopOptions getEnumMember(String option) throws DatabaseException
    {
        for (StopOptions opt : values())
            if (opt.name().equalsIgnoreCase(option))
                return opt;
        throw new DatabaseException("No stop option " + option);
    }
}
