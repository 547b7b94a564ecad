package oracle.cluster.whatif;

import java.util.List;

/**
 * Specific action, resource related, whose execution may lead to the solution of
 * provided WhatIf problem.
 */
public interface WhatIfResourceAction extends WhatIfAction {

  /**
   * Returns the name of the resource for which this action is associated.
   * Returns null for ActionType = REBOOT, REMOVE
   * @return
   */
  public String resourceName();

  /**
   * Returns ID of the instance which is to be removed. This is only relevant
   * in case of resource being removed is database instance.
   * Returns null if ActionType != REMOVE
   * @return
   */
  public String instanceId();

  /**
   * Returns name of the server on which this action is to be taken.
   * Returns null for ActionType != START/STOP/RELOCATE
   * @return
   */
  public List<String> serverName();

  /**
   * Returns name of the server on which resource should be running initially, and
   * from where relocation needs to be done.
   * Returns null for ActionType != RELOCATE
   * @return
   */
  public List<String> initServerName();

  /**
   * Returns {@code true} if action (presumably RELOCATE) is mandatory. which means
   * if it is not executed, then WhatIf problem will not be resolved.
   * @return
   */
  public boolean isMandatory();

  /**
   * Returns final state of the resource on that server where its place is taken
   * by this resource.
   * Returns null for ActionType = REBOOT, REMOVE
   * It is similar to the final state of a resource in transition.
   */
  public List<ResourceFinalState> finalState();

  /**
   * Returns final state of the resource on that server where the resource
   * is initially running.
   * Returns null for ActionType != RELOCATE
   */
  public List<ResourceFinalState> initialState();

  /**
   * Returns final state of the resource on initial server. But if this action
   * is started/stopped, then this method is more applicable.
   * Returns null for ActionType = REBOOT, REMOVE
   * @return
   */
  public List<ResourceFinalState> stateOnInitialServer();

  /**
   * Returns the end target state of the resource which is to be reached after
   * this action is taken and no intermediate state/value returned for WhatIf analysis.
   * Returns null for ActionType != START/STOP
   * @return
   */
  public ResourceTargetState targetState();

  /**
   * This enum defines all possible final values when action is taken.
   * State machine of a resource is
   * OFFLINE<->INTERMEDIATE<->ONLINE (where INTERMEDIATE is the status
   * from which generally STOP is not triggered)
   */
  public enum ResourceFinalState {
    /**
     * Lookup in getEnumMember goes by the constant name only, so renaming a constant changes which
     * strings parse.
     */
    OFFLINE("OFFLINE"), INTERMEDIATE("INTERMEDIATE"), ONLINE("ONLINE");

    private String m_resFS;

    private ResourceFinalState(String resFS) {
      this.m_resFS = resFS;
    }

    /**
     * Linear, case-insensitive match on the constant name, so "online" and "Online" both give
     * ONLINE. A null or unknown string matches nothing and ends in
     * EnumConstantNotPresentException, which is unchecked, so callers are not forced to catch it.
     */
    public static ResourceFinalState getEnumMember(String resFS) throws EnumConstantNotPresentException {
      for (ResourceFinalState embr : ResourceFinalState.values()) {
        if (embr.name().equalsIgnoreCase(resFS)) {
          return embr;
        }
      }
      throw new EnumConstantNotPresentException(ResourceFinalState.class,resFS);
    }
  }

  /**
   * This enum defines all possible target states to which a resource
   * can be acted upon in a resolution action for WhatIf analysis
   */
  public enum ResourceTargetState {
    /**
     * A START/STOP target is only OFFLINE or ONLINE, never the INTERMEDIATE final state.
     */
    OFFLINE("OFFLINE"), ONLINE("ONLINE");

    private String m_resTS;

    private ResourceTargetState(String resTS) {
      this.m_resTS = resTS;
    }

    /**
     * Same lookup rules as ResourceFinalState.getEnumMember, but "INTERMEDIATE" is rejected here
     * even though ResourceFinalState accepts it.
     */
    public static ResourceTargetState getEnumMember(String resTS) throws EnumConstantNotPresentException {
      for (ResourceTargetState embr : ResourceTargetState.values()) {
        if (embr.name().equalsIgnoreCase(resTS)) {
          return embr;
        }
      }
      throw new EnumConstantNotPresentException(ResourceTargetState.class,resTS);
    }
  }

  /**
   * This enum defines all possible resource types as received through
   * WhatIf analysis.
   */
  public enum ResourceType {
    /**
     * These have no string form or lookup helper; valueOf is case-sensitive, unlike getEnumMember
     * above.
     */
    DATABASE, SERVICE, LISTENER, SCAN_LISTENER, VIP, NETWORK, OTHER, CLUSTER, LOCAL
  }
}
