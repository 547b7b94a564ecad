package oracle.cluster.impl.discover;

import java.io.File;
import java.util.List;
import oracle.cluster.discover.DiscoveryStatus;
import oracle.cluster.resources.MessageBundle;

public abstract class ConfigurationDataImpl
{
    protected static final MessageBundle m_msgBndl_PrCd = new MessageBundle("PrCd");
    protected static final String FILE_SEPARATOR = File.separator;
    protected static final String UNKNOWN = "UNKNOWN";

    protected DiscoveryResult m_discoveryResult = new DiscoveryResult();

    protected ConfigurationDataImpl(String header)
    {
    }

    public abstract void discover();

    protected abstract List<String> toWellFormattedText();

    protected static class DiscoveryResult
    {
        public DiscoveryStatus getStatus()
        {
            throw new UnsupportedOperationException();
        }

        public void setStatus(DiscoveryStatus status)
        {
        }

        public void addError(String error)
        {
        }
    }
}
