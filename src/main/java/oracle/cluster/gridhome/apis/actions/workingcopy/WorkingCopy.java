package oracle.cluster.gridhome.apis.actions.workingcopy;

import java.util.List;

/**
 * Every accessor declares WorkingCopyException, so even simple reads can fail. The patch and bug
 * fix queries return a single String, while getAccessControl returns a List.
 */
public interface WorkingCopy {
	
	/**
	 * Return a unique working copy id
	 * @return workingcopy id 
	 * @throws WorkingCopyException
	 */
    public String getWorkingCopyId() throws WorkingCopyException;
    
    /**
     * Return the name of the image which did initial shiphome install into this home
     * @return
     * @throws WorkingCopyException
     */
    public String getImageName() throws WorkingCopyException;
    
    /**
     * Return the home owner
     * @return
     * @throws WorkingCopyException
     */
    public String getOwner() throws WorkingCopyException;
    
    /**
     * Return the client name
     * @return
     * @throws WorkingCopyException
     */
    public String getClientName() throws WorkingCopyException;
    
    /**
     * Return the list of users who have added access to this working copy
     * @return
     * @throws WorkingCopyException
     */
    public List<String> getAccessControl() throws WorkingCopyException;
    
    /**
     * The home path is returned as a String.
     */
    public String getSoftwareHomePath() throws WorkingCopyException;
    
    /**
    * Return the image type
    * @return
    * @throws WorkingCopyException
    */
   public  String getImageTypeName() throws WorkingCopyException;

   /**
    * Return the set of patches in home
    * @return
    * @throws WorkingCopyException
    */
   public  String getAllPatchesAvailableInHome() throws WorkingCopyException;

   /**
    * Return the set of patches by comparing working copy with source image
    * @return
    * @throws WorkingCopyException
    */
   public  String getAdditionalPatchesComparedToImage() throws WorkingCopyException;

   /**
    * Return the difference in bugfixes present in working copy with source image
    * @return
    * @throws WorkingCopyException
    */
   public  String getAdditionalBugFixesNotInImage() throws WorkingCopyException;
   
   /**
    * Only a flag is exposed here, and the implementation decides what counts as complete.
    */
   public  boolean isComplete() throws WorkingCopyException;
  
}
