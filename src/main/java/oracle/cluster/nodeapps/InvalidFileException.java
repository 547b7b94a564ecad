/*
 * Checked exception that NetConfigFile.merge throws when the source file cannot be read.
 */
package oracle.cluster.nodeapps;

public class InvalidFileException extends Exception
{
    public InvalidFileException(String message)
    {
        super(message);
    }
}
