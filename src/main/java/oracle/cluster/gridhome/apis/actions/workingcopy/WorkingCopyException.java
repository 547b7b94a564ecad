/*
 * Checked exception with only a default constructor, carrying no message.
 */
package oracle.cluster.gridhome.apis.actions.workingcopy;

public class WorkingCopyException extends Exception
{
}
