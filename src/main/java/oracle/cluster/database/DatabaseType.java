/*
 * Enum of database kinds, with a case-insensitive lookup by constant name.
 */
package oracle.cluster.database;

import oracle.cluster.util.EnumConstNotFoundException;

public enum DatabaseType
{
    RAC, RACOneNode, SIDB;

    /**
     * Returns the type whose name is dbType, ignoring case.
     */
    public static DatabaseType getEnumMember(String dbType) throws EnumConstNotFoundException
    {
        // Linear scan over the three constants: "racOneNode" gives RACOneNode, but "rac one node"
        // matches nothing, and neither does null, so both throw.
        for (DatabaseType type : values())
            if (type.name().equalsIgnoreCase(dbType))
                return type;
        throw new EnumConstNotFoundException("No database type " + dbType);
    }
}
