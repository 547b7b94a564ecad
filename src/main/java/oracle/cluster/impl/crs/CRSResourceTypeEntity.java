/*
 * Registers, upgrades and rebuilds cluster resource types and the resources that belong to them,
 * based on enum classes that describe each type's attributes. createUpgradeResourceTypes first
 * upgrades every registered type hierarchy from its root downward, then creates any types not yet
 * registered (base types before the types that name them), then recreates the types whose changes
 * cannot be applied in place. Upgrading compares each enum definition with the registered
 * attributes in checkTypeAttributes, updates the type, carries changed defaults onto existing
 * resources, and passes the comparison list to child types as their inherited attributes.
 * Recreation moves a type and its resources to temporary-prefixed names and then back, so they are
 * rebuilt from the current definition. The set typesToUpgrade works as a visited set shared
 * through the recursion, and typesToRecreate collects names for the final recreation pass.
 */
package oracle.cluster.impl.crs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import oracle.cluster.common.SoftwareModuleException;
import oracle.cluster.crs.CRSException;
import oracle.cluster.crs.CRSTypeNotFoundException;
import oracle.cluster.impl.asm.ASMFactoryImpl;
import oracle.cluster.impl.database.DatabaseFactoryImpl;
import oracle.cluster.impl.nodeapps.NodeAppsFactoryImpl;
import oracle.cluster.impl.scan.ScanFactoryImpl;
import oracle.cluster.resources.PrCrMsgID;
import oracle.cluster.util.AlreadyExistsException;
import oracle.cluster.util.AlreadyRunningException;
import oracle.cluster.util.NotExistsException;
import oracle.cluster.util.UpgradeException;
import oracle.ops.mgmt.cluster.Cluster;
import oracle.ops.mgmt.cluster.ClusterException;
import oracle.ops.mgmt.has.ClusterUtil;
import oracle.ops.mgmt.has.ClusterUtilException;
import oracle.ops.mgmt.has.Util;
import oracle.ops.mgmt.has.UtilException;
import oracle.ops.mgmt.nativesystem.NativeSystem;
import oracle.ops.mgmt.nativesystem.SystemFactory;
import oracle.ops.mgmt.nodeapps.NodeException;
import oracle.ops.mgmt.trace.Trace;

/**
 * A CRS entity of kind ResourceType; its instance update refuses to rename the type, and its
 * static helpers drive the create, upgrade and recreate flows for all resource types.
 */
@SuppressWarnings("rawtypes")
public class CRSResourceTypeEntity extends CRSEntity {
	/**
	 * Constructor to construct a resource type entity with the 
	 * specified name.
	 * 
	 * @param name The name of the entity
	 * @throws CRSException If the entity cannot be constructed
	 */
	CRSResourceTypeEntity(String name) throws CRSException 
	{
		// The entity kind is fixed to ResourceType, so every object of this class addresses a type
		// definition rather than a resource.
		super(CRSEntity.Type.ResourceType, name);
	}

	/**
	 * Update the resource type attribute. 
	 * 
	 * @param attr The attribute object representing the attribute name and 
	 * 						 value
	 * @throws CRSTypeNotFoundException If the resource type is not registered
	 * @throws CRSException If otherwise cannot update the resource type 
	 * 										attribute
	 */
	@Override
	public void update(ResourceAttribute attr) 
			throws CRSTypeNotFoundException, CRSException 
	{
		// Wrapping the single attribute in an array sends it through the varargs overload, so the
		// same name and registration checks apply.
		update(new ResourceAttribute[] {attr});
	}

	/**
	 * @param attrList list of ResourceAttribute to be updated
	 * @throws CRSTypeNotFoundException crs type not found
	 * @throws CRSException CRS Exception
	 */
	@Override
	public void update(ResourceAttribute ... attrList) 
			throws CRSTypeNotFoundException, CRSException 
	{
		// Some sanity checks on the input
		if (attrList == null || attrList.length == 0)
			throw new CRSException(PrCrMsgID.INVALID_PARAM_VALUE, "attrList");

		// The type name cannot be updated
		String nameAttr = ResourceType.LocalResource.NAME.name();
		// The name check runs over the whole list before the registration check, so a list
		// containing NAME is rejected even for an unregistered type; the comparison ignores case,
		// so "name" is refused as well.
		for (ResourceAttribute ra : attrList) 
		{
			Trace.out("ra %s = %s", ra.getName(), ra.getValue());
			if (ra.getName().equalsIgnoreCase(nameAttr))
				throw new CRSException(PrCrMsgID.CRS_RTYPE_NAME_UPDATE_FAIL, entityName());
		}

    // Registration is checked only after the input passed validation, so an unregistered type with
    // valid input reports CRSTypeNotFoundException instead of a parameter error.
    if (!isRegistered()) 
    {
      throw new CRSTypeNotFoundException(entityName());
    }
		// The whole array is handed to the CRSEntity update in a single call, with the flag set to
		// false.
		super.update(false, attrList);
	}

  /**
   * Check if a resource type is registered, if not register it
   * @param resTypeMap hash map of Resource type
   * @param typeName Type name
   * @param registTypes list of already registered types, may be null
   * @throws CRSException CRS Exception
   * @throws UpgradeException Upgrade Exception
   */
  static void createResourceType(
      HashMap<String, Class<? extends Enum>> resTypeMap, 
      String typeName, List<String> registTypes)
      throws CRSException, UpgradeException  
  {
    // Creates one type after first creating its base type when that base is also a type; names
    // already in registTypes are skipped, names created here are added to it, and an
    // AlreadyExistsException from creation is only traced.
    Trace.out("Create resource type " + typeName);
    // With a null registTypes nothing is skipped and nothing is recorded, so every call tries the
    // creation and relies on the AlreadyExistsException catch for types that exist.
    if (registTypes != null && registTypes.contains(typeName)) {
      Trace.out("Type %s is already registered", typeName);

      return;
    }

    try {
      CRSFactoryImpl cf = CRSFactoryImpl.getInstance();
      // Reassigning the parameter means the recursive call below receives the loaded map, so the
      // map is looked up at most once per top-level call.
      if (resTypeMap == null) 
      {
        resTypeMap = getTypeClasses(CRSEntity.Type.ResourceType);
      }
      Class<? extends Enum> resTypeClazz = resTypeMap.get(typeName);
      List<ResourceAttribute> attrList = 
        ResourceType.getAttributes(resTypeClazz);
      // Only the BASE_TYPE entry is inspected; a BASE_TYPE value without the type suffix is passed
      // over and the scan continues, while a matching one triggers one recursive creation and ends
      // the loop.
      for(ResourceAttribute attr :attrList) 
      {
        if (!attr.getName().equalsIgnoreCase(
            ResourceType.LocalResource.BASE_TYPE.name()))
          continue;
        String basetype = attr.getValue();
      
        //Recursively Create the basetype types
        if (basetype.endsWith('.' + ResourceLiterals.TYPE.toString()))
        {
          // The same registTypes list is passed down, so the base type is recorded on success and
          // later calls in the same run skip it.
          createResourceType(resTypeMap, basetype, registTypes);
          break;
        }
      }
      // Special handling for ora.*_asm.type
      if (typeName.equals(ResourceLiterals.ASM_LOCAL_TYPE.toString()) ||
          typeName.equals(ResourceLiterals.ASM_CLUSTER_TYPE.toString())) 
      {
        Trace.out("Special handling for ora.*_asm.type ....");
        // On a cluster the attributes change only when a node numbered 0 exists; outside a cluster
        // the addAttrForSHAsm attributes are added instead.
        if (Cluster.isCluster())
        {
          boolean n0Exists = false; 
          try {
            n0Exists = new ClusterUtil().isNodeNum0Exists(); 
            Trace.out("n0Exists = " + n0Exists);
          } catch (ClusterUtilException ce)
          {
            // A failed node-0 check aborts the creation of this type with NODE_NUM0_CHECK_FAILED
            // instead of creating it with unadjusted attributes.
            throw new CRSException(PrCrMsgID.NODE_NUM0_CHECK_FAILED, ce);
          }
          if (n0Exists)
            attrList = ResourceType.LocalASM.modifyAttrForAsmWithNode0(attrList);
        }
        else
        {
          attrList =
            ResourceType.LocalASM.addAttrForSHAsm(attrList);
        }
      }

      // set ora.diskgroup.type dependency on ASM
      if (typeName.equals(
          ResourceType.DiskGroup.NAME.toString())) 
      {
        // The diskgroup type gets its dependency on ASM added here, before any ACL handling or
        // creation.
        attrList = ResourceType.DiskGroup.setDepOnASM(attrList);
      }

      try {
        Util utl = new Util();
        // The Boolean result is unboxed; without the HA privilege the database, service and
        // listener types are created with no TYPE_ACL attribute.
        Boolean haPriv = utl.hasHAPrivilege();
        if (haPriv)
        {
          //For database, service and listener types, add TYPE_ACL
          if (typeName.equals(ResourceType.Database.NAME.toString()) ||
              typeName.equals(ResourceType.Service.NAME.toString()) ||
              typeName.equals(ResourceType.Listener.NAME.toString()))
          {
            String typeacl = ResourceLiterals.TYPE_ACL.toString();
            ResourcePermissionsImpl perm = new ResourcePermissionsImpl(ResourceType.ACL_CREATOR.ROOT, true);
            ResourceAttribute typeaclAttr = new ResourceAttribute(typeacl, perm.getAclString());
            // This appends to the list returned by the attribute helpers above, so those lists
            // must be modifiable.
            attrList.add(typeaclAttr);
          }
        }
      } catch (ClusterException ce)
      {
        Trace.out("ClusterException " + ce);
        throw new CRSException(ce);
      } catch (NodeException ne)
      {
        throw new CRSException(ne);
      } catch (UtilException ue)
      {
        throw new CRSException(ue);
      }

      // On Unix every type goes through cf.create; elsewhere the listener and scan listener types
      // use ntCreateLsnrType and all other types still use cf.create.
      NativeSystem nativeSystem = (new SystemFactory()).CreateSystem();
      if (nativeSystem.isUnixSystem())
      {
        cf.create(CRSEntity.Type.ResourceType, attrList);
      }
      else if (typeName.equals(ResourceType.Listener.NAME.toString()) ||
        typeName.equals(ResourceType.ScanListener.NAME.toString()))
      {
        // Listener types on non-Unix systems are created separately
        cf.ntCreateLsnrType(CRSEntity.Type.ResourceType, attrList);
      }
      else
      {
        cf.create(CRSEntity.Type.ResourceType, attrList);
      }

      // The name is recorded only after a successful creation; when AlreadyExistsException is
      // thrown this line is skipped, so an existing type is not added to registTypes.
      if (registTypes != null)
        registTypes.add(typeName);
    } catch (AlreadyExistsException e) {
      // An existing type is treated as done, which lets createResourceType be called repeatedly
      // for the same name.
      Trace.out("Got AlreadyExistsException: " + e.getMessage());
    }
  }

	/**
	 * Upgrade a registered resource type, its resources and its child types.
	 * Types that cannot be upgraded in place are added to typesToRecreate.
	 * 
	 * @throws UpgradeException If the upgrade fails
	 */
	static void upgradeType(String typeName, 
                      HashMap<String, Class<? extends Enum>> resTypeMap,
	                    HashSet<String> typesToUpgrade,
                      List<String> typesToRecreate,
	                    List<ResourceUpgradeAttribute> ralcBaseType) 
      throws UpgradeException
  {
    // Upgrades one type in place, pushes changed defaults to its resources, then recurses into its
    // child types; types that need rebuilding are moved to typesToRecreate, and typesToUpgrade
    // marks what is still pending.
    Trace.out("Upgrading type " + typeName);

    // A name that already carries the temporary prefix is not upgraded; the name with the prefix
    // removed is queued for recreation, e.g. "ora.<p>x.type" queues "ora.x.type", where <p> is the
    // prefix.
    if (typeName.startsWith("ora." + 
        ResourceLiterals.TMP_PREFIX.toString()))
    {
      String dTypeName = convertName(typeName, 
        ResourceLiterals.TMP_PREFIX.toString(), false); 
      typesToRecreate.add(dTypeName);

      return;
    }

    // Processed types are removed from the set, so a type reached a second time, through another
    // root or as someone's child, is not upgraded twice.
    if (!typesToUpgrade.contains(typeName))
    {
      Trace.out("Type %s does not exists in typesToUpgrade ..." + typeName);
      return;
    }

    try 
    {
      // ral collects attributes for the type update, ralu collects attributes to apply to existing
      // resources, and ralc holds the full comparison list, including entries inherited from the
      // base type.
      List<ResourceAttribute> ral = new ArrayList<ResourceAttribute>();
      List<ResourceUpgradeAttribute> ralu = new ArrayList<ResourceUpgradeAttribute>();
      List<ResourceUpgradeAttribute> ralc = new ArrayList<ResourceUpgradeAttribute>();

      // ralcBaseType is the parent's comparison list, or null for a root type, and it is merged
      // into ralc for attributes this type does not define itself.
      boolean bRecreateType = checkTypeAttributes(typeName,
                      resTypeMap,
                      ralcBaseType,
                      ralc);
      if (bRecreateType)
      {
        // The CVU type returns here without being upgraded, queued for recreation, or having its
        // children visited, and it stays in typesToUpgrade.
        if (typeName.equals(ResourceType.CVU.NAME.toString()))
        {
          return;
        }
        typesToUpgrade.remove(typeName);
        typesToRecreate.add(typeName);
        return;
      }

      CRSFactoryImpl cf = CRSFactoryImpl.getInstance();

      // NAME is skipped because update() on the type entity throws CRS_RTYPE_NAME_UPDATE_FAIL for
      // any NAME attribute.
      for(ResourceUpgradeAttribute ralcAttr :ralc) 
      {
        if (ralcAttr.getName().equals(
            ResourceLiterals.NAME.name()))
          continue;
        // Entries inherited from the base type also count here, so a child type's update can
        // repeat a new or changed value the base type already received.
        if (ralcAttr.isNew() ||
            ralcAttr.isChanged())
        {
          Trace.out("Add %s = %s (%s) for update type", 
                ralcAttr.getName(),
                ralcAttr.getValue(),
                ralcAttr.getOldValue());
          ral.add(cf.create(ralcAttr.getName(), ralcAttr.getValue()));
                            
          // Add the ACTION attribute to change the Resource Actions State.
          if (ralcAttr.getName().equals(ResourceType.ClusterASM.ACTIONS.name()))
          {
            Trace.out("Add %s = %s (%s) for update resource", 
                ralcAttr.getName(),
                ralcAttr.getValue(),
                ralcAttr.getOldValue());
            ralu.add(new ResourceUpgradeAttribute(ralcAttr.getName(),
              ralcAttr.getValue(), ""));
          }
          else if (typeName.equals(
                  "ora." + ResourceLiterals.MGMTLSNR.toString() + "." + ResourceLiterals.TYPE.toString()) &&
              (ralcAttr.getName().equals(ResourceLiterals.START_DEPENDENCIES_TEMPLATE.name()) ||
               ralcAttr.getName().equals(ResourceLiterals.STOP_DEPENDENCIES_TEMPLATE.name())))
          {
            Trace.out("Add %s = %s (%s) for update resource of ora.mgmtlsnr.type", 
                  ralcAttr.getName(),
                  ralcAttr.getValue(),
                  ralcAttr.getOldValue());
            if (ralcAttr.isChanged())
            {
              ralu.add(new ResourceUpgradeAttribute(ralcAttr.getName(), ralcAttr.getValue(), ralcAttr.getOldValue()));
            }
            else if (ralcAttr.isNew())
            {
              if ( ralcAttr.getValue() != null && !ralcAttr.getValue().isEmpty() )
                ralu.add(new ResourceUpgradeAttribute(ralcAttr.getName(), ralcAttr.getValue(), ""));
            }
          }
          else if (ralcAttr.isChanged())
          {
            Trace.out("Add %s = %s (%s) for update resource", 
                  ralcAttr.getName(),
                  ralcAttr.getValue(),
                  ralcAttr.getOldValue());
            ralu.add(new ResourceUpgradeAttribute(ralcAttr.getName(),
              ralcAttr.getValue(), ralcAttr.getOldValue()));
          }
        }
      }

      Trace.out("Number of added attributes including base type is " + ral.size()); 
      // The type is updated only when something was added; the update goes through the instance
      // method above, which also fails if the type is not registered.
      if (ral.size() > 0)
      {
        ResourceAttribute typeAttr = cf.create(
          ResourceType.LocalResource.NAME.name(), typeName); 
        CRSResourceTypeEntity resType = cf.getResourceTypeEntity(typeAttr);

        resType.update(ral.toArray(new ResourceAttribute[ral.size()]));
      }

      if (ralu.size() > 0)
      {
        // The search matches only resources whose TYPE is this exact type; resources of child
        // types are handled when the recursion reaches those types.
        List<ResourceAttribute> resList = 
          cf.searchResources(cf.create(ResourceLiterals.TYPE.name(), typeName));

        if (resList != null && resList.size() > 0)
        {
          for (ResourceAttribute resAttr : resList)
          {
            CRSResourceImpl res;
            try 
            {
              // A resource that cannot be fetched is traced and skipped, and the remaining
              // resources are still processed.
              res = cf.get(resAttr);
            }
            catch (NotExistsException e)
            {
              Trace.out("We should never get NotExistsException. Continue...");
              continue;
            }
            List<ResourceAttribute> ralv = new ArrayList<ResourceAttribute>();
            boolean inclStartDep = false;
            boolean inclStopDep = false;
            for (ResourceUpgradeAttribute attr : ralu)
            {
              ResourceAttribute attrInRes = res.getAttribute(attr.getName());
              Trace.out("attr name is %s, attrInRes.getValue() is ", 
                attr.getName(), attrInRes.getValue());
              Trace.out("attr.getOldValue() is " + attr.getOldValue());
              Trace.out("attr.getValue() is " + attr.getValue());

              // ACTIONS is applied only to resources of the ASM, IOServer and Network types; for
              // these the value is built per resource from the resource name and the new default.
              if (attr.getName().equals(ResourceType.ClusterASM.ACTIONS.name()))
              {
                if (!typeName.equals(ResourceLiterals.ASM_TYPE.toString()) &&
                    !typeName.equals(ResourceType.IOServer.NAME.toString()) &&
                    !typeName.equals(ResourceType.Network.NAME.toString()))
                {
                  continue;
                }
                String actionsVal = cf.createActionsAttr(resAttr.getValue(),
                                                            null, attr.getValue());
                Trace.out("Actions default value is %s", attr.getValue());
                Trace.out("Actions for %s is %s", resAttr.getValue(), actionsVal);
                ralv.add(cf.create(attr.getName(), actionsVal));
              }
              else if (attr.getName().equals(ResourceLiterals.START_DEPENDENCIES_TEMPLATE.name()) &&
                  !attr.getValue().trim().equals(""))
              {
                Trace.out("Upgrade start dependencies for " + resAttr.getValue());
                ralv.add(cf.create(attr.getName(), attr.getValue()));
                inclStartDep = true;
              }
              else if (attr.getName().equals(ResourceLiterals.STOP_DEPENDENCIES_TEMPLATE.name()) &&
                       !attr.getValue().trim().equals(""))
              {
                Trace.out("Upgrade stop dependencies for " + resAttr.getValue());
                ralv.add(cf.create(attr.getName(), attr.getValue()));
                inclStopDep = true;
              }
              else
              {
                // Only values still at the old default are replaced
                if (attrInRes.getValue().equals(attr.getOldValue())) 
                {
                  // When the new SCAN_NAME default is empty, the old value is written back, so the
                  // resource keeps its scan name instead of being blanked.
                  if ( (attr.getName().equals(ResourceType.ScanVIP.SCAN_NAME.name())) &&
                       (attr.getValue().equals("")) )
                  {
                    ralv.add(cf.create(attr.getName(), attr.getOldValue()));
                  }
                  else
                  {
                    ralv.add(cf.create(attr.getName(), attr.getValue()));
                  } 
                }
              }
            }

            // Calling upgrade for start and stop dependencies
            if (inclStartDep || inclStopDep)
            {
              // The collected list ralv is handed to the type-specific handler together with the
              // flags before the resource is updated.
              upgradeDepAttrs (typeName, resAttr, ralv, inclStartDep, inclStopDep) ;
            }

            // The list can be empty, for example when ACTIONS was skipped for this type, and then
            // the resource is not touched.
            if (ralv.size() > 0)
            {
              res.update(ralv.toArray(new ResourceAttribute[ralv.size()]));
            }
          }
        }
      }

      Trace.out("upgrade for type %s is complete now upgrading child types", typeName);

      // Children are upgraded after their parent and receive this type's ralc as their inherited
      // list, so the recursion depth follows the depth of the type hierarchy.
      List<String> childTypes = getChildTypes(typeName, 
        CRSEntity.Type.ResourceType);

      Trace.out("Child types size = " + childTypes.size() + " and child Types are " + Arrays.toString(childTypes.toArray()));
      for (String ctype : childTypes)
      {
        upgradeType(ctype, resTypeMap, typesToUpgrade, typesToRecreate, ralc);
      }
      // The type is removed only after its children are done, marking the whole subtree as
      // processed for the caller's loop.
      typesToUpgrade.remove(typeName);
    } catch (CRSAttributeNotFoundException e) {
      Trace.out("Upgrade: Cannot find the crs attribute");
      // Both failure kinds are reported as FAILED_UPGRADE_TYPE naming this type, so the caller
      // sees which type in the hierarchy failed.
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, e,
            typeName);
    } catch (CRSException e) {
      Trace.out("Upgrade: Got CRSException: "  + e.getMessage());
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, e,
            typeName);
    }
  }

 static void upgradeDepAttrs (final String  typeName, 
                              ResourceAttribute resAttr,
                              List<ResourceAttribute> attrList,
                              boolean inclStartDep,
                              boolean inclStopDep)
	throws UpgradeException
	{
		try
		{
			// Hands the dependency upgrade to the factory that owns the type; database, service,
			// diskgroup and ASM types return unchanged because the traces place their dependency
			// upgrade elsewhere, and any other type fails with FAILED_UPGRADE_DEPENDENCIES.
			Trace.out ("Upgrade dependencies for %s of %s. Include start dependencies %s. Include stop dependencies %s",
				resAttr.getValue (), typeName, inclStartDep, inclStopDep) ;
			if (typeName.equals (ResourceType.Volume.NAME.toString ()))
			{
				ASMFactoryImpl.getInstance (). upgradeVolumeDepAttrs (resAttr, attrList, inclStartDep, inclStopDep) ;
			}
      else if (typeName.equals (ResourceType.MgmtDatabase.NAME.toString ()))
      {
        DatabaseFactoryImpl.getInstance (). upgradeMgmtDBDepAttrs (resAttr, attrList, inclStartDep, inclStopDep) ;
      }
			else if (typeName.equals (ResourceType.MgmtListener.NAME.toString ()))
			{
				NodeAppsFactoryImpl.getInstance (). upgradeMgmtLsnrDepAttrs (resAttr, attrList, inclStartDep, inclStopDep) ;
			}
			else if (typeName.equals (ResourceType.ScanVIP.NAME.toString ()))
			{
				ScanFactoryImpl.getInstance (). upgradeScanVIPDepAttrs (resAttr, attrList, inclStartDep, inclStopDep) ;
			}
			else if (typeName.startsWith ("ora." + ResourceLiterals.CLUSTER_VIP.toString () + '_' +
																		ResourceLiterals.NET.toString ()) &&
																		typeName.endsWith ('.' + ResourceLiterals.TYPE.toString ()))
			{
				NodeAppsFactoryImpl.getInstance (). upgradeVIPDepAttrs (resAttr, attrList, inclStartDep, inclStopDep) ;
			}
			else if (typeName.equals (ResourceType.Database.NAME.toString ()) || 
					typeName.equals (ResourceType.Service.NAME.toString ()))
			{
				Trace.out ("Upgrading dependencies for database and server resources is done in database upgrade.") ;
				return ;
			}
			else if (typeName.equals(ResourceType.DiskGroup.NAME.toString()) ||
               typeName.equals(ResourceType.ClusterDiskGroup.NAME.toString()) ||
               typeName.equals(ResourceType.ClusterASM.NAME.toString()) ||
               typeName.equals(ResourceLiterals.ASM_TYPE.toString()))
      {
        Trace.out ("Upgrading dependencies for %s is done in asm/diskgroup upgrade.", typeName) ;
        return ;
      }
			else
			{
				Trace.out ("Failed to upgrade resource %s.Unsupported resource type.", resAttr.getName ()) ;
				throw new UpgradeException (PrCrMsgID.FAILED_UPGRADE_DEPENDENCIES, resAttr.getValue ()) ;
			}
		} catch (SoftwareModuleException e)
		{
			// Errors from the factories are rewrapped with the resource name so the caller sees
			// which resource failed.
			throw new UpgradeException (PrCrMsgID.FAILED_UPGRADE_DEPENDENCIES, e, resAttr.getValue ()) ;
		}
	}

  static void checkUpgradeResTypes(HashMap<String, Class<? extends Enum>> resTypeMap, List<String> typesToRecreate) 
      throws UpgradeException, CRSException
  {
    // Upgrades every registered hierarchy by starting from the root of each still-pending type;
    // typesToRecreate is filled for the caller to process.
    List<String> registeredTypes =
        getRegisteredTypes(CRSEntity.Type.ResourceType);

    // Example: with registered types A and its child B, handling A upgrades its root and thus A
    // and B, so B is gone from the set when the loop reaches it.
    Trace.out("Resistered types size=" + registeredTypes.size() + "and Types are " + Arrays.toString(registeredTypes.toArray()));
    
    HashSet<String> typesToUpgrade = new HashSet<String>();
    typesToUpgrade.addAll(registeredTypes);

    Trace.out("types to upgrade size=" + typesToUpgrade.size() + " and Types are " + Arrays.toString(typesToUpgrade.toArray()));

    Trace.out("Types to upgrade size " + typesToUpgrade.size() + "\t\t Types are " + Arrays.toString(typesToUpgrade.toArray()));
    for (String resType : registeredTypes)
    {
      if (typesToUpgrade.contains(resType))
      {
        Trace.out("Getting root type for the type " + resType);
        String rootType = getRootType(resType, CRSEntity.Type.ResourceType);
        Trace.out ("Upgrading root type " + rootType);
        // A root has no base type, so no inherited attribute list is passed.
        upgradeType(rootType, resTypeMap, typesToUpgrade, typesToRecreate, null);
        Trace.out("types to upgrade size" + typesToUpgrade.size() + "\t\t Types are " + Arrays.toString(typesToUpgrade.toArray()));
      }
      // The loop stops early once every registered type has been processed.
      if (typesToUpgrade.size() == 0)
        break;
    }
  }

  static void upgradeType(Class<? extends Enum> clazz) throws UpgradeException
  {
    // Upgrades the single hierarchy containing the type described by clazz, then rebuilds any
    // types queued for recreation during that upgrade.
    String resType = null;
    try {
      Enum nameAttr = null;
      Enum [] enumAttrArr = clazz.getEnumConstants();
      for(Enum enumAttr :enumAttrArr) 
      {
        // The NAME constant's toString() is the type name; scanning stops at the first constant
        // after NAME is found.
        if (enumAttr.name().equals(ResourceType.LocalResource.NAME.name())) 
        {
          nameAttr = enumAttr;
          Trace.out("resource type name = " + nameAttr.toString());
        }
        else if (nameAttr != null)
        {
          break;
        }
      }

      // An enum class without a NAME constant cannot be mapped to a type, so the upgrade fails
      // with FAILED_GET_TYPE_NAME.
      if (nameAttr == null)
        throw new UpgradeException(PrCrMsgID.FAILED_GET_TYPE_NAME, 
          clazz.getName());

      resType = nameAttr.toString();

      HashMap<String, Class<? extends Enum>> resTypeMap = getTypeClasses(CRSEntity.Type.ResourceType);
      HashSet<String> typesToUpgrade = new HashSet<String>();
      typesToUpgrade.add(resType);

      // The requested type is added even if unregistered, and all registered types are added too,
      // so every registered type below the root is upgraded in this call.
      typesToUpgrade.addAll(getRegisteredTypes(CRSEntity.Type.ResourceType));

      List<String> typesToRecreate = new ArrayList<String>();

      Trace.out("Getting root type for the type" + resType);
      String rootType = getRootType(resType, CRSEntity.Type.ResourceType);
      Trace.out ("Upgrading root type" + rootType);
      upgradeType(rootType, resTypeMap, typesToUpgrade, typesToRecreate, null);

      // Recreation starts only after the whole upgrade pass, in the order the names were queued.
      for (String typeName : typesToRecreate)
      {
        recreateResourceType(resTypeMap, typeName);
      }
    } catch (CRSException e) {
      Trace.out("Upgrade: Got CRSException: "  + e.getMessage());
      throw new UpgradeException(PrCrMsgID.FAILED_UPGRADE_TYPE, e,
            resType);
    }
  }

  static void createUpgradeResourceTypes(boolean bCreate, boolean bUpgrade) 
    throws CRSException, UpgradeException
  {
    // With both flags false the method does nothing; otherwise it upgrades first, then creates
    // missing types, then recreates.
    if (!bCreate && !bUpgrade)
    {
      return;
    }

    List<String> typesToRecreate = new ArrayList<String>();
    HashMap<String, Class<? extends Enum>> resTypeMap = getTypeClasses(CRSEntity.Type.ResourceType);

    if (bUpgrade)
    {
      Trace.out("Upgrading resource types ");
      checkUpgradeResTypes(resTypeMap, typesToRecreate);
    }

    // When bCreate is false the method returns here, so types queued for recreation by the upgrade
    // are not recreated in this call.
    if (!bCreate)
      return;
    
    Set<String> typeKeySet = resTypeMap.keySet();
    // The registered list is read after the upgrade, and createResourceType adds names to it, so a
    // base type created recursively is skipped when the loop reaches it.
    final List registeredTypes =
        getRegisteredTypes(CRSEntity.Type.ResourceType);

    Trace.out("Create resource types " + typeKeySet);
    for (String typeName : typeKeySet) 
    {
      createResourceType(resTypeMap, typeName, registeredTypes);
    }

    for (String typeName : typesToRecreate)
    {
      recreateResourceType(resTypeMap, typeName);
    }
  }

  public static void recreateResourceType(
    HashMap<String, Class<? extends Enum>> resTypeMap,
    String typeName) throws CRSException
  {
    // Example: "ora.x.type" and its resources move to "ora.<p>x.type", then back to "ora.x.type",
    // rebuilt from the current definition, where <p> is the temporary prefix.
    Trace.out("Calling recreateResources for type " + typeName);
    copyTypeAndResourcesToTmp(resTypeMap, typeName);
    copyTypeAndResourcesFromTmp(resTypeMap, typeName);
  }

  private static void copyTypeAndResourcesToTmp(
    HashMap<String, Class<? extends Enum>> resTypeMap, String typeName)
    throws CRSException
  {
    // Moves a registered type, its resources and its child types to temporary names, then
    // unregisters the source type; an unregistered source leaves everything as is.
    String tmpTypeName = 
      convertName(typeName, ResourceLiterals.TMP_PREFIX.toString(), true);

    String dTypeName = tmpTypeName;
    String sTypeName = typeName;

    Trace.out("Copy type %s to type %s", sTypeName, dTypeName);

    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      ResourceAttribute sTypeNameAttr = 
        crsFactory.create(ResourceLiterals.NAME.name(), sTypeName); 
      ResourceAttribute dTypeNameAttr = 
        crsFactory.create(ResourceLiterals.NAME.name(), dTypeName); 
      if (!crsFactory.isRegistered(
        sTypeNameAttr.getValue(), CRSEntity.Type.ResourceType))
      {
        Trace.out("Type %s is not registered", sTypeNameAttr.getValue());
        return;
      }

      List<ResourceUpgradeAttribute> ralu = new ArrayList<ResourceUpgradeAttribute>();

      // The return value is not used; the call fills ralu with the enum attributes, each paired
      // with its registered value, or with a null old value when the type lacks it.
      checkTypeAttributes(typeName,
                      resTypeMap,
                      null,
                      ralu);

      // The temporary type is created only if absent, using the NAME replaced by the temporary
      // name and only the attributes whose fromType starts with "ora.".
      if (!crsFactory.isRegistered(
        dTypeNameAttr.getValue(), CRSEntity.Type.ResourceType))
      {
        Trace.out("Creating dest type %s based on type %s", dTypeName, typeName);

        List<ResourceAttribute> dTypeAttrList = new ArrayList<ResourceAttribute>();
        for(ResourceUpgradeAttribute sTypeAttr :ralu) 
        {
          Trace.out("Check attribute %s = %s", 
            sTypeAttr.getName(), sTypeAttr.getValue());
          if (sTypeAttr.getName().equals(ResourceLiterals.NAME.name()))
          {
            dTypeAttrList.add(new ResourceAttribute(
              ResourceLiterals.NAME.name(), dTypeName));
            Trace.out("Add name attribute to %s = %s",
              ResourceLiterals.NAME.name(), dTypeName);
            continue;
          }
          if (!sTypeAttr.fromType().startsWith("ora."))
          {
            continue;
          }
          dTypeAttrList.add(
            new ResourceAttribute(sTypeAttr.getName(), sTypeAttr.getValue()));
        }
        // RES_STATE and RES_TARGET are declared on the temporary type so the copied resources can
        // keep their saved STATE and TARGET in them.
        dTypeAttrList.add(crsFactory.create(
          ResourceLiterals.RES_STATE.toString(), ""));
        dTypeAttrList.add(crsFactory.create(
          ResourceLiterals.RES_TARGET.toString(), ""));

        try 
        {
          for (ResourceAttribute attr : dTypeAttrList)
          {
            Trace.out("dTypeAttrList contains attribute %s = %s",
              attr.getName(), attr.getValue());
          }

          crsFactory.create(CRSEntity.Type.ResourceType, dTypeAttrList);
        }
        catch (AlreadyExistsException e)
        {
          // The existence check just above makes this case unexpected, so it is only traced.
          Trace.out("Should never happen. Got AlreadyExistsException " +
            e.getMessage());
        }
      }
    
      List<ResourceAttribute> sResList = new ArrayList<ResourceAttribute>();
      try
      {
        sResList = crsFactory.searchResources(crsFactory.create(
          ResourceLiterals.TYPE.name(), sTypeName));
      }
      catch (CRSException e)
      {
        Trace.out("Get exception " + e.getMessage());
        throw e;
      }

      // Each resource is created under the temporary type before the original is removed, so a
      // failed creation leaves the original in place.
      for (ResourceAttribute sResAttr : sResList)
      {
        Trace.out("Re create resource %s = %s", sResAttr.getName(), sResAttr.getValue());
        CRSResourceImpl sCrsRes = 
          CRSFactoryImpl.getInstance().get(sResAttr);
                                                    
        List<ResourceAttribute> sAttrList = sCrsRes.getAttributes();
        List<ResourceAttribute> dAttrList = new ArrayList<ResourceAttribute>();
        String dResName = null;

        for(ResourceUpgradeAttribute sAttr :ralu) 
        {
          Trace.out("Check crs attribute %s = %s", sAttr.getName(), sAttr.getValue());
          // The NAME entry yields the temporary resource name and a TYPE pointing at the temporary
          // type; TYPE_ACL and BASE_TYPE are not copied to resources.
          if (ResourceLiterals.NAME.name().equalsIgnoreCase(
            sAttr.getName()))
          {
            dResName = convertName(sResAttr.getValue(), 
              ResourceLiterals.TMP_PREFIX.toString(), true); 

            dAttrList.add(new ResourceAttribute(sAttr.getName(), dResName));
            dAttrList.add(new ResourceAttribute(ResourceLiterals.TYPE.name(),
              dTypeName));
          }
          else if (ResourceLiterals.TYPE_ACL.name().equalsIgnoreCase(sAttr.getName()) ||
                  ResourceLiterals.BASE_TYPE.name().equalsIgnoreCase(sAttr.getName()))
          {
            continue;
          }
          else if (sAttr.getOldValue() == null)
          {
            dAttrList.add(sAttr); 
          }
          else
          {
            // For the other ora.* attributes, STATE and TARGET are saved as RES_STATE and
            // RES_TARGET, and the matching attribute keeps the resource's own value unless it
            // still equals the old type default, in which case the new default is used.
            if (sAttr.fromType().startsWith("ora."))
            { 
              for(ResourceAttribute sAttrInRes :sAttrList) 
              {
                if (sAttrInRes.getName().equals(ResourceLiterals.STATE.name()))
                {
                  dAttrList.add(new ResourceAttribute(
                    ResourceLiterals.RES_STATE.name(), sAttrInRes.getValue()));
                }
                else if (sAttrInRes.getName().equals(ResourceLiterals.TARGET.name()) )  
                {
                  dAttrList.add(new ResourceAttribute(
                    ResourceLiterals.RES_TARGET.name(), sAttrInRes.getValue()));
                }
                else if (sAttrInRes.getName().equals(sAttr.getName()))
                {
                  if (sAttrInRes.getValue().equals(sAttr.getOldValue()))
                  { 
                    dAttrList.add(sAttr); 
                    break;
                  }
                  dAttrList.add(sAttrInRes); 
                  break;
                }
              }
            }
          }
        }

        crsFactory.create(CRSEntity.Type.Resource, dAttrList, true);
        sCrsRes.remove(true);
      }
      // Child types are moved after this type's resources, so the source type is unregistered only
      // once its resources and child types are off it.
      List<String> childTypes = getChildTypes(typeName, 
        CRSEntity.Type.ResourceType);
      if (childTypes != null && childTypes.size() > 0) 
      {
        Trace.out("Child types size = " + childTypes.size() + " and child Types are " + Arrays.toString(childTypes.toArray()));
        for (String childType : childTypes)
        {
          copyTypeAndResourcesToTmp(resTypeMap, childType);
        }
      }

      Trace.out("Deleting source type " + sTypeName);
      CRSResourceTypeEntity sType = 
        crsFactory.getResourceTypeEntity(sTypeNameAttr);
      sType.unregister(true);
    }
    catch (NotExistsException e)
    {
      throw new CRSException(e);
    }
    catch (AlreadyExistsException e)
    {
      throw new CRSException(e);
    }
  }

  private static void copyTypeAndResourcesFromTmp(
    HashMap<String, Class<? extends Enum>> resTypeMap, String typeName)
    throws CRSException
  {
    // Moves a temporary type and its resources back under the original names and restarts the
    // resources whose saved target was ONLINE; a missing temporary type leaves everything as is.
    String tmpTypeName = 
      convertName(typeName, ResourceLiterals.TMP_PREFIX.toString(), true);

    String dTypeName = typeName;
    String sTypeName = tmpTypeName;

    Trace.out("Copy type %s to type %s", sTypeName, dTypeName);

    try
    {
      CRSFactoryImpl crsFactory = CRSFactoryImpl.getInstance();

      ResourceAttribute sTypeNameAttr = 
        crsFactory.create(ResourceLiterals.NAME.name(), sTypeName); 
      ResourceAttribute dTypeNameAttr = 
        crsFactory.create(ResourceLiterals.NAME.name(), dTypeName); 
      if (!crsFactory.isRegistered(
        sTypeNameAttr.getValue(), CRSEntity.Type.ResourceType))
      {
        Trace.out("Type %s is not registered", sTypeNameAttr.getValue());
        return;
      }

      HashSet<String> attrSet = new HashSet<String>();
      // attrSet collects the attribute names defined by this type's enum class and its ora.* base
      // classes; only those attributes are copied back to the resources.
      getOraTypeAttributes(typeName, resTypeMap, attrSet);

      CRSResourceTypeEntity sType = 
        crsFactory.getResourceTypeEntity(sTypeNameAttr);

      // The original type is created from its current enum definition through createResourceType;
      // with a null list no skip check or recording takes place.
      if (!crsFactory.isRegistered(
        dTypeNameAttr.getValue(), CRSEntity.Type.ResourceType))
      {
        Trace.out("Creating dest type %s to replace type %s", dTypeName, typeName);
        try 
        {
          createResourceType(resTypeMap, dTypeName, null);
        } 
        catch (UpgradeException e) 
        {
          throw new CRSException(e);
        }
      }
    
      List<ResourceAttribute> sResList = new ArrayList<ResourceAttribute>();
      try
      {
        sResList = crsFactory.searchResources(crsFactory.create(
          ResourceLiterals.TYPE.name(), sTypeName));
      }
      catch (CRSException e)
      {
        Trace.out("Get exception " + e.getMessage());
        throw e;
      }

      for (ResourceAttribute sResAttr : sResList)
      {
        CRSResourceImpl sCrsRes = 
          CRSFactoryImpl.getInstance().get(sResAttr);
                                                    
        List<ResourceAttribute> sAttrList = sCrsRes.getAttributes();
        List<ResourceAttribute> dAttrList = new ArrayList<ResourceAttribute>();
        String sResName = null;
        String dResName = null;
        String resTarget = null;
        String resState = null;

        // NAME loses the prefix and TYPE points back to the original type; STATE, TARGET and
        // AGENT_FILENAME are dropped, the saved RES_TARGET and RES_STATE values are captured, and
        // any other attribute is kept only if attrSet names it.
        for(ResourceAttribute sAttr :sAttrList) 
        {
          Trace.out("Check attribute in temp resource: %s = %s", 
            sAttr.getName(), sAttr.getValue());
          if (ResourceLiterals.NAME.name().equalsIgnoreCase(
            sAttr.getName()))
          {
            sResName = sAttr.getValue();
            dResName = convertName(sResName, 
              ResourceLiterals.TMP_PREFIX.toString(), false); 

            dAttrList.add(new ResourceAttribute(sAttr.getName(), dResName));
          }
          else if (ResourceLiterals.TYPE.name().equalsIgnoreCase(sAttr.getName()))
          {
            dAttrList.add(new ResourceAttribute(sAttr.getName(), dTypeName));
          }
          else if (sAttr.getName().equals(ResourceLiterals.STATE.toString()) ||
            sAttr.getName().equals(ResourceLiterals.TARGET.toString()) ||
            sAttr.getName().equals("AGENT_FILENAME"))
          {
            Trace.out("Skip attribute %s = %s.", sAttr.getName(), sAttr.getValue()); 
          }
          else if (sAttr.getName().equals(ResourceLiterals.RES_TARGET.toString())) 
          {
            resTarget = sAttr.getValue();
          }
          else if (sAttr.getName().equals(ResourceLiterals.RES_STATE.toString())) 
          {
            resState = sAttr.getValue();
          }
          else if (attrSet.contains(sAttr.getName()))
          {
            dAttrList.add(sAttr); 
          }
        }

        CRSResourceImpl dCrsResImpl = 
          (CRSResourceImpl)crsFactory.create(CRSEntity.Type.Resource, 
            dAttrList, ResourceType.ACL_CREATOR.CRS_USER);

        // Only a saved target of "ONLINE" starts the resource; start failures are traced and do
        // not stop the restore.
        if (resTarget != null && 
          resTarget.equals("ONLINE"))
        {
          try 
          {
            dCrsResImpl.start();
          } 
          catch (AlreadyRunningException e)
          {
            Trace.out("Got AlreadyRunningException: " + e.getMessage());
          } 
          catch (CRSException e)
          {
            Trace.out("When starting resource %s, got Exception: %s", 
              sResAttr.getValue(), e.getMessage());
          }
        }
        // The temporary copy is removed even if the start above failed.
        sCrsRes.remove(true);
      }

      List<String> childTypes = getChildTypes(typeName, 
        CRSEntity.Type.ResourceType);
      if (childTypes != null && childTypes.size() > 0) 
      {
        Trace.out("Child types size = " + childTypes.size() + " and child Types are " + Arrays.toString(childTypes.toArray()));
        for (String childType : childTypes)
        {
          // A child moved to a temporary copy is based on this type again; it is restored under its own name.
          String tmpPrefix = ResourceLiterals.TMP_PREFIX.toString();
          // Example: a child listed as "ora.<p>c.type" is restored as "ora.c.type", and that call
          // then looks for its own temporary copy "ora.<p>c.type".
          copyTypeAndResourcesFromTmp(resTypeMap, childType.startsWith("ora." + tmpPrefix)
            ? convertName(childType, tmpPrefix, false) : childType);
        }
      }

      Trace.out("Deleting source type " + sTypeName);
      // The temporary type is unregistered last, after its resources and child types have been
      // moved back.
      sType.unregister(true);
    }
    catch (NotExistsException e)
    {
      throw new CRSException(e);
    }
    catch (AlreadyExistsException e)
    {
      throw new CRSException(e);
    }
  }

  private static void getOraTypeAttributes(String typeName,
    HashMap<String, Class<? extends Enum>> resTypeMap, HashSet attrSet) 
    throws CRSException
  {
    // ACL is added in every case, so even a type missing from the map yields a set with that one
    // name.
    attrSet.add(ResourceLiterals.ACL_ATTR.toString());

    Class<? extends Enum> clazz = resTypeMap.get(typeName);

    if (clazz != null)
    {
      Enum [] enumAttrArr = clazz.getEnumConstants();
      String baseOraType = "";
      for(Enum enumAttr :enumAttrArr) 
      {
        String enumAttrName = enumAttr.name();
        String enumAttrValue = enumAttr.toString();

        if (enumAttrName.equals(ResourceLiterals.BASE_TYPE.name()))
        {
          baseOraType = enumAttrValue;
        }

        Trace.out("Get attribute %s = %s", enumAttrName, enumAttrValue);
        attrSet.add(enumAttrName);
      }

      // Collect the attributes of ora.* base types as well
      if (baseOraType.startsWith("ora."))
      {
        // Example: if the class for "ora.a.type" has a BASE_TYPE value of "ora.b.type", the
        // attribute names of both classes are collected; recursion ends at a base outside "ora."
        // or absent from the map.
        getOraTypeAttributes(baseOraType, resTypeMap, attrSet);
      }
    }
  }

  private static boolean checkTypeAttributes(String typeName,
                      HashMap<String, Class<? extends Enum>> resTypeMap,
                      List<ResourceUpgradeAttribute> raluBaseType,
                      List<ResourceUpgradeAttribute> ralu) 
        throws CRSException 
  {
    try
    {
      // Compares the enum definition of one type with its registered attributes, appends one
      // comparison entry per attribute to ralu, and returns true when a change cannot be applied
      // in place.
      CRSFactoryImpl cf = CRSFactoryImpl.getInstance();

      Class<? extends Enum> clazz = resTypeMap.get(typeName);
      boolean bRecreateType = false;

      ResourceAttribute typeAttr = cf.create(
        ResourceType.LocalResource.NAME.name(), typeName);
      CRSResourceTypeEntity resType = 
          cf.getResourceTypeEntity(typeAttr);

      // An unregistered type reports no recreation and leaves ralu without entries for it.
      if (!resType.isRegistered())
      {
          Trace.out("Calling upgrade: Resource type " + clazz.getName() + " is not registered");
          return false;
      }
      
      /*
       * raluBaseType is null when calling the upgrade.
       */

      if (clazz != null)
      {
        Enum [] enumAttrArr = clazz.getEnumConstants();
        boolean found = false;
        List<ResourceAttribute> attrList = resType.getAttributes();
        Trace.out("attrList size is " + attrList.size());
        for(Enum enumAttr :enumAttrArr) 
        {
          found = false;
          String enumAttrName = enumAttr.name();
          String enumAttrValue = enumAttr.toString();

          for (ResourceAttribute attr : attrList)
          {
            if (enumAttrName.equals(attr.getName()))
            {
              Trace.out("Add attribute %s = %s (%s)", 
                enumAttrName, enumAttrValue, attr.getValue());
              ralu.add(new ResourceUpgradeAttribute(typeName, enumAttrName, enumAttrValue, attr.getValue()));
              // A different registered AGENT_FILENAME or BASE_TYPE cannot be updated in place, so
              // the type is marked for recreation; the entry is still recorded.
              if (!attr.getValue().equals(enumAttrValue) && 
                  (enumAttrName.equals(ResourceType.CVU.AGENT_FILENAME.name()) ||
                   enumAttrName.equals(ResourceLiterals.BASE_TYPE.name())))
              {
                Trace.out("Warning: %s is changed. Cannot upgrade resource type %s",
                  enumAttrName, clazz.getName());
                bRecreateType = true;
              }
              found = true;
              break;
            }
          }
          // A missing AGENT_FILENAME forces recreation; any other missing attribute is recorded
          // with a null old value, which callers treat as new.
          if (!found)
          {
            /* 
             * If resource type does not contain this attribute, 
             * add it for type update
             */
            if (enumAttrName.equals(ResourceType.CVU.AGENT_FILENAME.name()))
            {
              Trace.out("Warning: AGENT_FILENAME is changed. Need to recreate resource type " +
                clazz.getName());
              bRecreateType = true;
            }

            else if (enumAttrName.equals(ResourceType.ClusterASM.ACTIONS.name()))
            {
              Trace.out("Add attribute %s = %s (%s)", 
                enumAttrName, enumAttrValue, null);
              ralu.add(new ResourceUpgradeAttribute(typeName, enumAttrName, enumAttrValue, null));
            }

            else 
            {
              Trace.out("Add attribute %s = %s (%s)", 
                enumAttrName, enumAttrValue, null);
              ralu.add(new ResourceUpgradeAttribute(typeName, enumAttrName, enumAttrValue, null));
            }
          }
        }
      }

      // A root type, or a base type with no entries, has nothing to inherit, so the result is
      // returned here.
      if (raluBaseType == null || raluBaseType.size() == 0)
        return bRecreateType;
        
      /* 
       * If base type attributes is overrided by type, 
       * it should not be treated as a base type attribute.
       */
      for(ResourceUpgradeAttribute baseAttr :raluBaseType) 
      {
        // Example: the base list holds A and B and this type defines B, so only A is appended and
        // this type's own B entry applies.
        boolean isOverrided = false;
        for(ResourceUpgradeAttribute attr :ralu) 
        {
          if (attr.getName().equals(baseAttr.getName()))
          {
            isOverrided = true;
            break;
          }
        }
        if (!isOverrided)
        {
          Trace.out("Add attribute %s = %s (%s) from base type %s",
            baseAttr.getName(), baseAttr.getValue(), baseAttr.getOldValue(), baseAttr.fromType());
          ralu.add(baseAttr);
        }
      }

      return bRecreateType;
    } catch (CRSAttributeNotFoundException e)
    {
        throw new CRSException(e);
    }
  }

  private static String convertName(String name, String tmpPrefix, boolean toTmp) 
  {
    // Example: with toTmp "ora.x.type" becomes "ora.<p>x.type", and without it the reverse; the
    // name must start with "ora." and, when stripping, carry the prefix right after it.
    int HAResPrefixLength = "ora.".length();
    String newName = "ora.";
   
    // Insert or strip the temporary prefix after "ora."
    if (toTmp)
      newName = newName + tmpPrefix + name.substring(HAResPrefixLength);
    else
      newName =newName + name.substring(HAResPrefixLength + tmpPrefix.length());

    Trace.out("Converted %s to %s", name, newName);

    return newName;
  }
}
