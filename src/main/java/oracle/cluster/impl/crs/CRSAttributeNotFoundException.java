/*
 * CRSException with a plain message, using the single-string constructor rather than message-id
 * formatting.
 */
package oracle.cluster.impl.crs;

import oracle.cluster.crs.CRSException;

public class CRSAttributeNotFoundException extends CRSException
{
    public CRSAttributeNotFoundException(String message)
    {
        super(message);
    }
}
