/*
 * Holds the single object returned by postUserDetail: a message plus the user's identity, contact,
 * department, organisation and site details. The JSON converter fills every field, and plain
 * getters and setters with no logic read and write them. With reflection-based conversion such as
 * Retrofit's default Gson converter, each field name must match its JSON key exactly, including
 * case and underscores. Renaming a field therefore leaves it silently unset.
 */
package com.telmelia.mepl.consumableissuedonline.Model.MainModel;

public class LoginResponse {

    /**
     * Is null when the reply has no Message key. The class has no separate status flag, so this
     * text and the set of filled fields are all it carries about the login result.
     */
    private String Message;

    private String UserCode;

    /**
     * Typed as String rather than int like UserDeptId, so any numeric id is kept as text and never
     * parsed inside this class.
     */
    private String UserID;

    private String FirstName;

    private String LastName;

    private String UserName;

    private String UserWorkEmail;

    private String UserWorkMobile;

    private String UserWorkExtension;

    /**
     * Maps to a different key from User_Photo below. The two are filled independently, and nothing
     * here copies one into the other.
     */
    private String UserImage;

    private String User_Photo;

    private String UserDeptCode;

    private String UserDeptName;

    private String EntityName;

    private String BranchName;

    private String Location;

    private String MasterTableNames;

    /**
     * FilePath and Server_Path are separate fields with separate keys, and neither is derived from
     * the other.
     */
    private String FilePath;

    private String Server_Path;

    private String ActiveForm;

    /**
     * Stored as the raw text the server sends, with no date parsing or format check here.
     */
    private String CurrDate;

    private String GL_Fin_Year;

    /**
     * Primitive int, so a missing key leaves it at 0 while the String fields stay null. A stored 0
     * therefore cannot be told apart from an absent department id.
     */
    private int UserDeptId;

    /**
     * Each of these site fields is filled from its own key, and nothing in the class keeps them
     * consistent with one another. For example, GL_SiteCode and GL_OldSiteCode may hold the same
     * code or different ones.
     */
    private String LoginSiteCode;
    private String GL_SiteCode;
    private String GL_OldSiteCode;
    private String GL_SiteName;
    private String GL_SiteShortName;
    private String GL_SiteCodeDefault;
    private String GL_Plant_Code;
    /**
     * Last mapped field. To read a new key from the reply, add a field with that exact name plus
     * accessors, as for the fields above.
     */
    private String GL_Vendor_Code;

    /**
     * @return The Message
     */
    public String getMessage() {
        // Every getter returns the field as stored with no default substituted, so unset String
        // fields come back as null.
        return Message;
    }

    /**
     * @param Message The Message
     */
    public void setMessage(String Message) {
        // Setters assign directly with no validation, so null and empty strings are stored as
        // given.
        this.Message = Message;
    }

    /**
     * @return The UserCode
     */
    public String getUserCode() {
        return UserCode;
    }

    /**
     * @param UserCode The UserCode
     */
    public void setUserCode(String UserCode) {
        this.UserCode = UserCode;
    }

    /**
     * @return The UserID
     */
    public String getUserID() {
        return UserID;
    }

    /**
     * @param UserID The UserID
     */
    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    /**
     * @return The FirstName
     */
    public String getFirstName() {
        return FirstName;
    }

    /**
     * @param FirstName The FirstName
     */
    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    /**
     * @return The LastName
     */
    public String getLastName() {
        return LastName;
    }

    /**
     * @param LastName The LastName
     */
    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    /**
     * @return The UserName
     */
    public String getUserName() {
        return UserName;
    }

    /**
     * @param UserName The UserName
     */
    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    /**
     * @return The UserWorkEmail
     */
    public String getUserWorkEmail() {
        return UserWorkEmail;
    }

    /**
     * @param UserWorkEmail The UserWorkEmail
     */
    public void setUserWorkEmail(String UserWorkEmail) {
        this.UserWorkEmail = UserWorkEmail;
    }

    /**
     * @return The UserWorkMobile
     */
    public String getUserWorkMobile() {
        return UserWorkMobile;
    }

    /**
     * @param UserWorkMobile The UserWorkMobile
     */
    public void setUserWorkMobile(String UserWorkMobile) {
        this.UserWorkMobile = UserWorkMobile;
    }

    /**
     * @return The UserWorkExtension
     */
    public String getUserWorkExtension() {
        return UserWorkExtension;
    }

    /**
     * @param UserWorkExtension The UserWorkExtension
     */
    public void setUserWorkExtension(String UserWorkExtension) {
        this.UserWorkExtension = UserWorkExtension;
    }

    /**
     * @return The UserImage
     */
    public String getUserImage() {
        return UserImage;
    }

    /**
     * @param UserImage The UserImage
     */
    public void setUserImage(String UserImage) {
        this.UserImage = UserImage;
    }

    /**
     * @return The User_Photo
     */
    public String getUser_Photo() {
        return User_Photo;
    }

    /**
     * @param User_Photo The User_Photo
     */
    public void setUser_Photo(String User_Photo) {
        this.User_Photo = User_Photo;
    }

    /**
     * @return The UserDeptCode
     */
    public String getUserDeptCode() {
        return UserDeptCode;
    }

    /**
     * @param UserDeptCode The UserDeptCode
     */
    public void setUserDeptCode(String UserDeptCode) {
        this.UserDeptCode = UserDeptCode;
    }

    /**
     * @return The UserDeptName
     */
    public String getUserDeptName() {
        return UserDeptName;
    }

    /**
     * @param UserDeptName The UserDeptName
     */
    public void setUserDeptName(String UserDeptName) {
        this.UserDeptName = UserDeptName;
    }

    /**
     * @return The EntityName
     */
    public String getEntityName() {
        return EntityName;
    }

    /**
     * @param EntityName The EntityName
     */
    public void setEntityName(String EntityName) {
        this.EntityName = EntityName;
    }

    /**
     * @return The BranchName
     */
    public String getBranchName() {
        return BranchName;
    }

    /**
     * @param BranchName The BranchName
     */
    public void setBranchName(String BranchName) {
        this.BranchName = BranchName;
    }

    /**
     * @return The Location
     */
    public String getLocation() {
        return Location;
    }

    /**
     * @param Location The Location
     */
    public void setLocation(String Location) {
        this.Location = Location;
    }

    /**
     * @return The MasterTableNames
     */
    public String getMasterTableNames() {
        return MasterTableNames;
    }

    /**
     * @param MasterTableNames The MasterTableNames
     */
    public void setMasterTableNames(String MasterTableNames) {
        this.MasterTableNames = MasterTableNames;
    }

    /**
     * @return The FilePath
     */
    public String getFilePath() {
        return FilePath;
    }

    /**
     * @param FilePath The FilePath
     */
    public void setFilePath(String FilePath) {
        this.FilePath = FilePath;
    }

    /**
     * @return The Server_Path
     */
    public String getServer_Path() {
        return Server_Path;
    }

    /**
     * @param Server_Path The Server_Path
     */
    public void setServer_Path(String Server_Path) {
        this.Server_Path = Server_Path;
    }

    /**
     * @return The ActiveForm
     */
    public String getActiveForm() {
        return ActiveForm;
    }

    /**
     * @param ActiveForm The ActiveForm
     */
    public void setActiveForm(String ActiveForm) {
        this.ActiveForm = ActiveForm;
    }

    /**
     * @return The CurrDate
     */
    public String getCurrDate() {
        return CurrDate;
    }

    /**
     * @param CurrDate The CurrDate
     */
    public void setCurrDate(String CurrDate) {
        this.CurrDate = CurrDate;
    }

    /**
     * @return The GL_Fin_Year
     */
    public String getGL_Fin_Year() {
        return GL_Fin_Year;
    }

    /**
     * @param GL_Fin_Year The GL_Fin_Year
     */
    public void setGL_Fin_Year(String GL_Fin_Year) {
        this.GL_Fin_Year = GL_Fin_Year;
    }

    /**
     * Returns 0 both for a real value of 0 and for a reply that omitted the key.
     */
    public int getUserDeptId() {
        return UserDeptId;
    }

    public void setUserDeptId(int userDeptId) {
        // No this. prefix is needed here, because the lower-camel-case parameter does not shadow
        // the field.
        UserDeptId = userDeptId;
    }

    public String getLoginSiteCode() {
        return LoginSiteCode;
    }

    public void setLoginSiteCode(String loginSiteCode) {
        LoginSiteCode = loginSiteCode;
    }

    public String getGL_SiteCode() {
        return GL_SiteCode;
    }

    public void setGL_SiteCode(String GL_SiteCode) {
        // Here the parameter has the same name as the field, so this. is required. Without it the
        // parameter would be assigned to itself and the field would stay unchanged.
        this.GL_SiteCode = GL_SiteCode;
    }

    public String getGL_OldSiteCode() {
        return GL_OldSiteCode;
    }

    public void setGL_OldSiteCode(String GL_OldSiteCode) {
        this.GL_OldSiteCode = GL_OldSiteCode;
    }

    public String getGL_SiteName() {
        return GL_SiteName;
    }

    public void setGL_SiteName(String GL_SiteName) {
        this.GL_SiteName = GL_SiteName;
    }

    public String getGL_SiteShortName() {
        return GL_SiteShortName;
    }

    public void setGL_SiteShortName(String GL_SiteShortName) {
        this.GL_SiteShortName = GL_SiteShortName;
    }

    public String getGL_SiteCodeDefault() {
        return GL_SiteCodeDefault;
    }

    public void setGL_SiteCodeDefault(String GL_SiteCodeDefault) {
        this.GL_SiteCodeDefault = GL_SiteCodeDefault;
    }

    public String getGL_Plant_Code() {
        return GL_Plant_Code;
    }

    public void setGL_Plant_Code(String GL_Plant_Code) {
        this.GL_Plant_Code = GL_Plant_Code;
    }

    public String getGL_Vendor_Code() {
        return GL_Vendor_Code;
    }

    public void setGL_Vendor_Code(String GL_Vendor_Code) {
        // Follows the same shadowing rule as the other GL_ setters, so keep the this. prefix.
        this.GL_Vendor_Code = GL_Vendor_Code;
    }
}
