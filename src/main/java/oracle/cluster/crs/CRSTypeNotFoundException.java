/*
 * CRSException that CRSEntity.check raises when crsctl reports a type NOT_FOUND; its message is
 * formatted with the type name.
 */
package oracle.cluster.crs;

import oracle.cluster.resources.PrCrMsgID;

public class CRSTypeNotFoundException extends CRSException
{
    public CRSTypeNotFoundException(String typeName)
    {
        super(PrCrMsgID.CRS_RTYPE_NOT_FOUND, typeName);
    }
}
