/*
 * Declares an empty interface with no methods to implement.
 */
package oracle.cluster.gridhome.apis.actions.workingcopy;

public interface AddWorkingCopyParams
{
}
