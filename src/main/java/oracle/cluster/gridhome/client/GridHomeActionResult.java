package oracle.cluster.gridhome.client;

/**
 * What the provisioning server answered to an action: success, output lines and the message of the exception that made it fail.
 */
public class GridHomeActionResult
{
    private final boolean m_success;
    private final String[] m_output;
    private final String m_exceptionMessage;

    public GridHomeActionResult(boolean success, String[] output, String exceptionMessage)
    {
        m_success = success;
        m_output = output;
        m_exceptionMessage = exceptionMessage;
    }

    public boolean isSuccess()
    {
        return m_success;
    }

    public String[] getOutput()
    {
        return m_output;
    }

    public String getExceptionMessage()
    {
        return m_exceptionMessage;
    }
}
