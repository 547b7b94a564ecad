package oracle.cluster.impl.gridhome.apis.actions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import oracle.cluster.common.InvalidArgsException;
import oracle.cluster.database.DatabaseException;
import oracle.cluster.database.DatabaseType;
import oracle.cluster.database.StopOptions;
import oracle.cluster.gridhome.client.GridHomeOption;
import oracle.cluster.resources.PrCdMsgID;
import oracle.cluster.resources.PrCgMsgID;
import oracle.cluster.util.EnumConstNotFoundException;
import oracle.ops.mgmt.trace.Trace;

/*
 * Base class for action parameters which have a valid value.
 * <p>
 * The class contains a set of set/get methods for the allowable set of parameters
 * set by the user for a gridhome operation. In addition to that, it provides
 * few utility methods which are shared by the actions.
 *
 */
public class RHPActionParams
{

    /**
     * Keys are "-" plus the option's toString(). Values are what setParameter accepted, so they
     * are non-blank.
     */
    Map<String, String> m_paramsMap = null;

    /**
     * The password and auth args live outside the map. getArgsAsList therefore never emits them,
     * and the copy constructor does not carry them over.
     */
    private String m_superUserPasswd;
    private Map<String, String> m_authArgs;

    private static final String DASH = "-";
    
    /**
     * Default constructor
     */
    protected RHPActionParams()
    {
        m_paramsMap = new HashMap<String, String>();
    }

    /**
     * Copy constructor
     * @param params
     */
    protected RHPActionParams(RHPActionParams params)
    {
        // Only the map entries are copied. The password and auth args of the new object start as
        // null.
        m_paramsMap = params.clone();
    }

    /**
     * Fetch a parameter from the parameter map based on the option
     * @param key
     */
    protected String getParameter(GridHomeOption key)
    {
        return m_paramsMap.get(addKeyPrefix(key));
    }

    /**
     * Set a parameter in the parameter map for a option key;
     * a null or blank value removes the parameter
     * @param key
     * @param value
     */
    protected void setParameter(GridHomeOption key, String value)
    {
        // The stored key includes the dash. For example, an option whose toString() is "image" is
        // stored under "-image".
        String keyWPrefix = addKeyPrefix(key);
        if (isValidString(value))
            m_paramsMap.put(keyWPrefix, value);
        else
        {
            Trace.out("A null value was found for key %s, removed from parameters", 
                            key.toString());
            m_paramsMap.remove(keyWPrefix);
        }
    }

    /**
     * Add a "-" prefix to an option
     * @param key
     */
    private String addKeyPrefix(GridHomeOption key)
    {
        return DASH + key.toString();
    }

    /**
     * Return a boolean flag value stored in the map for a given option
     * @param key
     */
    protected Boolean getBoolParameter(GridHomeOption key)
    {
        // Returns null when the option is absent, and false for any stored text other than "true"
        // (ignoring case).
        String value = getParameter(key);
        if (value == null) return null;
        return Boolean.valueOf(value);
    }

    /**
     * Set a boolean flag for a given option
     * @param key
     * @param value
     */
    protected void setBoolParameter(GridHomeOption key, Boolean value)
    {
        // True stores "true", false stores "false", and null removes the key. A stored "false"
        // stays in the map, but mergeStrList leaves it out of the argument list.
        setParameter(key, getString(value));
    }

    protected void setIntParameter(GridHomeOption key, Integer value)
    {
        setParameter(key, getString(value));
    }

    protected Integer getIntParameter(GridHomeOption key)
    {
        String value = getParameter(key);
        // Returns null when the option is absent. A stored value that is not numeric makes
        // Integer.valueOf throw NumberFormatException.
        if (value == null) return null;
        return Integer.valueOf(value);
    }

    /**
     * Set the database type parameter for a DB type option after checking
     * that the type is allowed
     * @param key
     * @param value
     * @param forDB whether SIDB is also allowed
     */
    protected void setDatabaseTypeParameter
                    (GridHomeOption key, DatabaseType value, boolean forDB)
                                    throws InvalidArgsException
    {
        // EnumSet.range includes every constant declared from RAC through RACOneNode, inclusive.
        // Reordering DatabaseType therefore changes which types are accepted.
        Set<DatabaseType> enumSet = EnumSet.range(DatabaseType.RAC, DatabaseType.RACOneNode);
        if (forDB)
            enumSet.add(DatabaseType.SIDB);
        DatabaseType dbTypeEnum = null;

        for(DatabaseType opt : enumSet)
        {
            if(opt == value)
                dbTypeEnum = opt;
        }

        if(dbTypeEnum == null)
            throw new InvalidArgsException(PrCdMsgID.INVALID_DBTYPE, value.toString());

        setParameter(key, value.toString());
    }

    /**
     * Return the DatabaseType enum for a DB type option
     * @param key
     */
    protected DatabaseType getDatabaseTypeParameter(GridHomeOption key)
    {
        DatabaseType ret = null;
        try
        {
            // A stored name that matches no member yields null. The lookup failure is only traced.
            ret = DatabaseType.getEnumMember(getParameter(key));
        } catch (EnumConstNotFoundException e)
        {
            Trace.out(e);
        }
        return ret;
    }

    /**
     * Set the stop database options into the parameter map based on the option
     * @param key
     * @param value
     */
    protected void setStopOptionParameter(GridHomeOption key, StopOptions value)
    {
        setParameter(key, value.toString());
    }

    /**
     * Get the stop database options from the parameter map based on the option
     * @param key
     */
    protected StopOptions getStopOptionParameter(GridHomeOption key)
    {
        StopOptions ret = null;
        try
        {
            // A stored name that matches no member yields null. The lookup failure is only traced.
            ret = StopOptions.getEnumMember(getParameter(key));
        } catch (DatabaseException e)
        {
            Trace.out(e);
        }
        return ret;
    }

    private boolean isValidString(String value)
    {
        return value != null && !value.trim().isEmpty();
    }

    private String getString(Object value)
    {
        // A null stays null, so setParameter removes the key instead of storing "null".
        return value != null ? String.valueOf(value) : null;
    }
    
    
    /**
     * Fetch the parameters in the map and convert them into a String list
     * @throws InvalidArgsException
     */
    protected List<String> getArgsAsList() throws InvalidArgsException
    {
        // Both arrays come from the same unmodified HashMap, so index i of the keys matches index
        // i of the values. The order is hash order, not the order the options were set.
        List<String> keyNames =
                        Arrays.asList(m_paramsMap.keySet().toArray(
                            new String[m_paramsMap.size()]));
        List<String> values =
                        Arrays.asList(m_paramsMap.values().toArray(new String[m_paramsMap
                            .size()]));
        return mergeStrList(keyNames, values);
    }

    /**
     * Merge two string lists and return the merged list; a "true" value
     * adds only its key and a "false" value adds nothing
     * @param keys
     * @param values
     * @throws InvalidArgsException
     */
    private List<String> mergeStrList(List<String> keys, List<String> values) throws InvalidArgsException
    {
        // Key and value counts must match before the two lists are paired by index.
        if (keys.size() > 0 && 
                        keys.size() != values.size())
            throw new InvalidArgsException(PrCgMsgID.UNEXPECTED_INTERNAL_ERROR,
                            true,
                            "GHAPARAMS-mergeStrList-args");

        ArrayList<String> result = new ArrayList<String>();
        int size = keys.size();
        String val = null;
        for (int i = 0; i < size; i++)
        {
            // For example, {"-e":"true", "-i":"img1", "-j":"false"} becomes ["-e", "-i", "img1"],
            // in map order.
            val = values.get(i);

            if("true".equalsIgnoreCase(val))
                result.add(keys.get(i));
            else if(!"false".equalsIgnoreCase(val))
            {
                result.add(keys.get(i));
                result.add(val);
            }
        }

        return result;
    }

    @Override
    protected Map<String, String> clone()
    {
        Map<String, String> retMap = new HashMap<String, String>();

        // Each key and value is copied into a new String. A null value would fail here, and
        // setParameter never stores one.
        for (String key : m_paramsMap.keySet())
            retMap.put(new String(key), new String(m_paramsMap.get(key)));

        return retMap;
    }

    /**
     * Evaluate operations flag
     * @param eval
     */
    public void setEval(Boolean eval)
    {
        setBoolParameter(GridHomeOption.EVAL, eval);
    }

    /**
     * @return true if evaluate operations is flag is set
     */
    public Boolean getEval()
    {
        return getBoolParameter(GridHomeOption.EVAL);
    }

    /**
     * @return true if evaluate operations flag is set
     */
    public Boolean isEval()
    {
        // Returns false when the option is absent, whereas getEval returns null in that case.
        return Boolean.valueOf(getParameter(GridHomeOption.EVAL));
    }

    /**
     * Set JSON output flag
     *
     * @param jsonOut
     */
    public void setJsonOutput(Boolean jsonOut)
    {
        setBoolParameter(GridHomeOption.JSON, jsonOut);
    }

    /**
     * @return the JSON output flag
     */
    public String getJsonOutput()
    {
        // Returns the stored text "true" or "false", or null when absent.
        return getParameter(GridHomeOption.JSON);
    }

    /**
     * Get if the command output has to be in JSON
     *
     * @return true if cmd output has to be in JSON
     */
    public Boolean isJsonOutput()
    {
        // Returns false when the option is absent.
        return Boolean.valueOf(getParameter(GridHomeOption.JSON));
    }

    /**
     * sets schedule 
     * <p> scheduler string 
     *
     * @param schedule the schedule to set
     */
    public void setSchedule(String schedule)
    {
        setParameter(GridHomeOption.SCHEDULE, schedule);
    }

    /**
     * @return the schedule string
     */
    public String getSchedule()
    {
        return getParameter(GridHomeOption.SCHEDULE);
    }
    /**
     * Set the sudouser information
     *
     * @param sudoUser the sudoUser to set
     */
    public void setSudoUser(String sudoUser)
    {
        setParameter(GridHomeOption.SUDOUSER, sudoUser);
    }

    /**
     * @return the sudo user set by client if any
     */
    public String getSudoUser()
    {
        return getParameter(GridHomeOption.SUDOUSER);
    }
    
    public void setSudoPath(String sudoPath)
    {
        setParameter(GridHomeOption.SUDOPATH, sudoPath);
    }
    
    public String getSudoPath()
    {
        return getParameter(GridHomeOption.SUDOPATH);
    }

    /**
     * Sets the isroot flag
     * <p>If set to true the current user is same as root user
     *
     * @param isRoot
     */
    public void setRoot(Boolean isRoot)
    {
        setBoolParameter(GridHomeOption.ROOT, isRoot);
    }

    /**
     * @return the value to the root flag
     */
    public Boolean isRoot()
    {
        // Returns false when the option is absent.
        return Boolean.valueOf(getParameter(GridHomeOption.ROOT));
    }

    /**
     * @param passwd the super user password to set
     */
    public void setSuperUserPasswd(String passwd)
    {
        m_superUserPasswd = passwd;
    }

    /**
     * @return the super user password
     */
    public String getSuperUserPasswd()
    {
        return m_superUserPasswd;
    }


  /**
   * Target node for the command
   */
  public String getTargetNode() {
      return getParameter(GridHomeOption.TARGETNODE);
  }

  /**
   * Target node for the command
   * 
   * @param targetnode
   */
  public void setTargetNode(String targetnode) {
      setParameter(GridHomeOption.TARGETNODE,targetnode);
  }
  
  /**
   * Auth method name
   */
  public String getAuth() {
      return getParameter(GridHomeOption.AUTH_PLUGIN);
  }

  /**
   * auth method name
   * 
   * @param auth
   */
  public void setAuth(String auth) {
      setParameter(GridHomeOption.AUTH_PLUGIN, auth);
  }
  
  /*
   * returns auth params 
   */
  public Map<String, String> getAuthArgs()
  {
      return m_authArgs;
  }
  
  public void setAuthArgs(Map<String,String> authArgs)
  {
      // only the keys are traced, the values may hold credentials
      Trace.out("auth args set with keys %s",
                authArgs == null ? "null" : authArgs.keySet().toString());
      // The map is kept as given, not copied, so later changes by the caller are visible here.
      m_authArgs  = authArgs;
  }
  
   /**
   * Credential Id for the command
   */
  public String getCred() {
      return getParameter(GridHomeOption.CRED);
  }

  /**
   * Credential Id for the  command
   * 
   * @param credId
   */
  public void setCred(String credId) {
      setParameter(GridHomeOption.CRED,credId);
  }
  
  public String getImageName() {
      return getParameter(GridHomeOption.IMAGE);
  }

  /**
   * image name
   * 
   * @param imageName
   */
  public void setImageName(String imageName) {
      setParameter(GridHomeOption.IMAGE, imageName);
  }
  
  public String getUserActionData() {
      return getParameter(GridHomeOption.USERACTIONDATA);
  }

  public void setUserActionData(String userActionData) {
      setParameter(GridHomeOption.USERACTIONDATA, userActionData);
  }
  
  public String getSourceHome() {
      return getParameter(GridHomeOption.SOURCEHOME_PATH);
  }

  public void setSourceHome(String sourcehome) {
      setParameter(GridHomeOption.SOURCEHOME_PATH, sourcehome);
  }

  public String getWorkingcopy() {
      return getParameter(GridHomeOption.WORKINGCOPY);
  }
  
  public void setWorkingcopy(String workingcopy) {
      setParameter(GridHomeOption.WORKINGCOPY, workingcopy);
  }
  
  public String getSourcewc() {
      return getParameter(GridHomeOption.OLDWORKINGCOPY);
  }
  
  public void setSourcewc(String sourcewc) {
      setParameter(GridHomeOption.OLDWORKINGCOPY, sourcewc);
  }

  public String getNewpool() {
     return getParameter(GridHomeOption.NEWPOOL);
  }
    
  public void setNewpool(String newpool) {
    setParameter(GridHomeOption.NEWPOOL, newpool);
  }
  
  /**
   * Reads the same NODE option that other actions use for a single node.
   */
  public String getNodes() {
      return getParameter(GridHomeOption.NODE);
  }

  public void setNodes(String nodes) {
      setParameter(GridHomeOption.NODE, nodes);
  }

  public String getServerpool() {
    return getParameter(GridHomeOption.SERVERPOOL);
  }

  public void setServerpool(String serverpool) {
    setParameter(GridHomeOption.SERVERPOOL, serverpool);
  }
  
  public String getPqcardinality() {
    return getParameter(GridHomeOption.PQCARDINALITY);
  }

  public void setPqcardinality(String pqcardinality) {
    setParameter(GridHomeOption.PQCARDINALITY, pqcardinality);
  }
  
  public String getPqpool() {
    return getParameter(GridHomeOption.PQPOOL);
  }
  
  public void setPqpool(String pqpool) {
    setParameter(GridHomeOption.PQPOOL, pqpool);
  }
  
  public String getNewpqpool() {
    return getParameter(GridHomeOption.NEWPQPOOL);
  }
  
  public void setNewpqpool(String newpqpool) {
    setParameter(GridHomeOption.NEWPQPOOL, newpqpool);
  }
  
  public String getCardinality() {
    return getParameter(GridHomeOption.CARDINALITY);
  }
  
  public void setCardinality(String cardinality) {
    setParameter(GridHomeOption.CARDINALITY, cardinality);
  }
  
  
}
