package oracle.ops.mgmt.command;

/**
 * The outcome of a command: its status, its output lines, the OS error code it ended with and the
 * exception that made it fail, if any.
 */
public class CommandResult
{
    private boolean m_status;
    private String[] m_output = new String[0];
    private int m_osErrCode;
    private Throwable m_exception;

    public CommandResult()
    {
    }

    public CommandResult(boolean status, String[] output)
    {
        m_status = status;
        m_output = output;
    }

    public boolean getStatus()
    {
        return m_status;
    }

    public void setStatus(boolean status)
    {
        m_status = status;
    }

    public String[] getOutput()
    {
        return m_output;
    }

    public int getOSErrCode()
    {
        return m_osErrCode;
    }

    public void setOSErrCode(int osErrCode)
    {
        m_osErrCode = osErrCode;
    }

    public Throwable getException()
    {
        return m_exception;
    }

    public void setException(Throwable exception)
    {
        m_exception = exception;
    }
}
