package oracle.cluster.impl.discover;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import oracle.cluster.discover.DiscoveryStatus;
import oracle.cluster.resources.MessageBundle;

/**
 * Configuration data that is discovered, then shown in a report: a header line followed by the
 * lines of toWellFormattedText().
 */
public abstract class ConfigurationDataImpl
{
    protected static final MessageBundle m_msgBndl_PrCd = new MessageBundle("PrCd");
    protected static final String FILE_SEPARATOR = File.separator;
    protected static final String UNKNOWN = "UNKNOWN";

    protected DiscoveryResult m_discoveryResult = new DiscoveryResult();

    private final String m_header;

    protected ConfigurationDataImpl(String header)
    {
        m_header = header;
    }

    public abstract void discover();

    /**
     * The outcome of the discovery: its status and the errors that made it fail.
     */
    public DiscoveryResult getDiscoveryResult()
    {
        return m_discoveryResult;
    }

    protected abstract List<String> toWellFormattedText();

    /**
     * Returns the report: the header line, then the lines of toWellFormattedText(), each ended by
     * a line separator.
     */
    public String getReport()
    {
        StringBuilder report = new StringBuilder(m_header).append(System.lineSeparator());
        for (String line : toWellFormattedText())
            report.append(line).append(System.lineSeparator());
        return report.toString();
    }

    /**
     * The outcome of a discovery: its status, UNKNOWN until discovery ends, and the errors it met.
     */
    public static class DiscoveryResult
    {
        private DiscoveryStatus m_status = DiscoveryStatus.UNKNOWN;
        private final List<String> m_errors = new ArrayList<String>();

        public DiscoveryStatus getStatus()
        {
            return m_status;
        }

        public void setStatus(DiscoveryStatus status)
        {
            m_status = status;
        }

        public void addError(String error)
        {
            m_errors.add(error);
        }

        public List<String> getErrors()
        {
            return m_errors;
        }
    }
}
