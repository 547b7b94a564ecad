/*
 * Interface whose single method lists a database's instances.
 */
package oracle.cluster.database;

import java.util.List;

public interface Database
{
    List<DatabaseInstance> instances() throws DatabaseException;
}
