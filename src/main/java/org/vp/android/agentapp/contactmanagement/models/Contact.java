/*
 * Holds one contact record and builds it from server field maps in three ways: the HashMap
 * constructor, initWithFullDetailsMap and initWithSummaryDetailsMap. Each way reads the name
 * fields, then calls defaultCompositeName to derive a display name and builds a sortName key,
 * which compareTo uses for ordering. The same fields move between objects as JSON (serialize and
 * deserialize, for instance state) and as WorkManager Data (getData and fromData). Most flags and
 * the id are boxed, so they can be null until set, and the primitive getters turn null into false
 * or 0. defaultCompositeName reads firstName, lastName and company, so those must be set before it
 * runs.
 */
package org.vp.android.agentapp.contactmanagement.models;

import androidx.work.Data;

import com.orm.dsl.Ignore;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.vp.android.agentapp.common.interfaces.SerializableInstanceStateItem;
import org.vp.android.agentapp.dataModule.utils.HashMapHelper;
import org.vp.android.agentapp.dataModule.utils.StringHelper;
import org.vp.android.agentapp.dataModule.utils.VPLog;

/**
 * Instances sort by sortName alone, so two contacts with the same key compare as equal even if
 * their ids differ.
 */
public class Contact implements Serializable, Comparable<Contact>, SerializableInstanceStateItem {
    /**
     * Log tag passed to every VPLog call in this class.
     */
    private static final String _TAG = Contact.class.getName();

    /**
     * Boxed so that "never set" stays distinct from 0; getCdContact reports null as 0.
     */
    Long cdContact;
    String compositeName;
    String sortName;
    String firstName;
    String lastName;
    String company;
    String email;
    String phone;
    String address;
    Boolean userContactRecord;
    /**
     * The ORM annotation keeps the list out of ORM storage, so categories move only through the
     * JSON and Data conversions below.
     */
    @Ignore
    ArrayList<String> categories;
    Boolean isLead;
    Boolean hasVOWAccount;
    Boolean isSelected;
    Boolean isPossibleDuplicate;
    /**
     * These two import strings are only stored and returned; serialize, deserialize, getData and
     * fromData do not carry them.
     */
    String userCategoriesJsonForImport;
    String globalCategoriesJsonForImport;
    String internalID;
    Boolean isHidden;

    Date dateCreated;

    public void setUserCategoriesJsonForImport(String jsonCategories)
    {
        userCategoriesJsonForImport = jsonCategories;
    }

    public String getUserCategoriesJsonForImport()
    {
        return userCategoriesJsonForImport;
    }

    public void setGlobalCategoriesJsonForImport(String jsonCategories)
    {
        globalCategoriesJsonForImport = jsonCategories;
    }

    public String getGlobalCategoriesJsonForImport()
    {
        return globalCategoriesJsonForImport;
    }

    /**
     * Null-safe accessor: an unset flag reads as false rather than throwing on unboxing.
     */
    public boolean getUserContactRecord()
    {
        return userContactRecord != null ? userContactRecord : false;
    }
    public boolean getHasVOWAccount()
    {
        return hasVOWAccount != null ? hasVOWAccount : false;
    }
    public String getEmail()
    {
        return email;
    }
    public String getAddress()
    {
        return address;
    }
    /**
     * Returns the raw Boolean, which may be null; isSelected() gives the null-safe primitive form.
     */
    public Boolean getSelected()
    {
        return isSelected;
    }
    public Boolean getPossibleDuplicate()
    {
        return isPossibleDuplicate;
    }
    public Boolean getHidden()
    {
        return isHidden;
    }
    public void setDateCreated(Date d){
        dateCreated = d;
    }
    /**
     * A contact whose id was never set reports 0 here.
     */
    public long getCdContact(){
        return cdContact != null ? cdContact : 0;
    }
    public String getSortName(){
        return sortName;
    }

    public ArrayList<String> getCategories() {
        return categories;
    }

    public void setIsLead(boolean isLead){
        this.isLead = isLead;
    }

    public void setHasVOWAccount(boolean hasVOWAccount){
        this.hasVOWAccount = hasVOWAccount;
    }

    public void setCategories(ArrayList<String> categories) {
        this.categories = categories;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone() {
        return phone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public boolean getIsLead() {
        return isLead != null ? isLead : false;
    }

    /**
     * Raw counterpart of getIsLead: returns null when the lead flag was never set.
     */
    public Boolean getLead() {
        return isLead;
    }

    public String getCompany() {
        return company;
    }

    public Contact(){
    }

    /**
     * Reads a flat map of server fields. The sort key here uppercases only the company part and
     * then strips every space; for example, last "Smith", first "Ann" and company "Acme Co" give
     * "SmithAnnACMECO".
     */
    public Contact(HashMap<String, String> contactHash){
        cdContact = HashMapHelper.getLong(contactHash, "cd_Contact");
        firstName = HashMapHelper.getString(contactHash, "CC_FIRSTNAME");
        lastName = HashMapHelper.getString(contactHash, "CC_LASTNAME");
        company = HashMapHelper.getString(contactHash, "CC_BUS_NAME");
        address = HashMapHelper.getString(contactHash, "CADDR_ADDRESS1");
        // Must run after firstName, lastName and company are assigned, because it reads all three.
        defaultCompositeName();
        sortName = lastName+firstName+company.toUpperCase();
        sortName = sortName.replaceAll(" ", "");
        email = HashMapHelper.getString(contactHash, "CE_EMAIL");
        phone = HashMapHelper.getString(contactHash, "CC_PHONENUM1");
        // The categories string is split on comma-plus-space, so "A, B" becomes [A, B]. An empty
        // string still yields a one-element list holding "", unlike the guarded split in
        // initWithSummaryDetailsMap.
        categories = new ArrayList<String>(
                Arrays.asList(HashMapHelper.getString(
                        contactHash, "CC_DS_CATEGORIES").split(", ")));
        hasVOWAccount = HashMapHelper.getBoolean(contactHash, "CC_PASSWORD");
        isLead = HashMapHelper.getBoolean(contactHash, "IS_LEAD");
    }

    /**
     * Builds the display name as "first last", with the first name only when StringHelper accepts
     * it. Company is used only if the result is exactly empty, and "(No Name)" only if company is
     * empty as well. For example, "Ann"/"Smith" gives "Ann Smith", ""/"" with "Acme" gives "Acme",
     * and "Ann"/"" gives "Ann " (trailing space), so company is ignored.
     */
    private void defaultCompositeName() {
        compositeName = "";
        if(StringHelper.isStringValid(firstName)){
            compositeName += firstName+" ";
        }
        compositeName += lastName;
        if(compositeName.equals("")){
            if(company.equals("")){
                compositeName = "(No Name)";
            } else {
                compositeName = company;
            }
        }
    }

    /**
     * Builds a contact from a detailed record. Address is forced to "", and the creation date is
     * read as epoch milliseconds. Email and phone come from the first entry of their nested lists.
     * Categories and isLead are not set, so getCategories returns null and getIsLead returns
     * false.
     */
    public static Contact initWithFullDetailsMap(HashMap<String, Object> contactHash){
        Contact aContact = new Contact();
        aContact.setCdContact(HashMapHelper.getLong(contactHash, "cd_Contact"));
        aContact.setFirstName(HashMapHelper.getString(contactHash, "CC_FIRSTNAME"));
        aContact.setLastName(HashMapHelper.getString(contactHash, "CC_LASTNAME"));
        aContact.setCompany(HashMapHelper.getString(contactHash, "CC_BUS_NAME"));
        aContact.setDateCreated(new Date(HashMapHelper.getLong(contactHash, "LOCAL_DATE_CREATED")));
        aContact.setAddress("");
        aContact.defaultCompositeName();
        // This key is trimmed per part and uppercased, but inner spaces are kept: " Smith ",
        // "Ann", "Acme Co" gives "SMITHANNACME CO".
        aContact.setSortName((aContact.getLastName().trim()+aContact.getFirstName().trim()+aContact.getCompany().trim()).toUpperCase());

        ArrayList additionalEmails = HashMapHelper.getArrayList(contactHash, "CM_EMAIL_VIEW");
        // Both the key check and a non-empty list are required before the first element is cast to
        // a HashMap; otherwise email stays null.
        if(contactHash.containsKey("CM_EMAIL_VIEW") && additionalEmails.size() > 0){
            aContact.setEmail(HashMapHelper.getString((HashMap) additionalEmails.get(0), "CE_EMAIL"));
        }
        ArrayList additionalPhones = HashMapHelper.getArrayList(contactHash, "CM_PHONE_MAP");
        // Same guard as for email: phone is taken only from the first phone map's CPHONE_PHONENUM
        // entry.
        if(contactHash.containsKey("CM_PHONE_MAP") && additionalPhones.size() > 0){
            aContact.setPhone(HashMapHelper.getString((HashMap) additionalPhones.get(0), "CPHONE_PHONENUM"));
        }
        // The VOW flag becomes true only when the password key exists and StringHelper accepts its
        // value; the password itself is not stored.
        aContact.setHasVOWAccount(contactHash.containsKey("CC_PASSWORD") &&
                StringHelper.isStringValid(HashMapHelper.getString(contactHash, "CC_PASSWORD")));
        return aContact;
    }

    /**
     * Builds a contact from a summary row, where email, phone and categories are flat fields
     * instead of nested lists. The sort key is built as in initWithFullDetailsMap, and isLead is
     * read here.
     */
    public static Contact initWithSummaryDetailsMap(HashMap<String, Object> contactHash){
        final String _METHOD = "initWithSummaryDetailsMap";
        VPLog.d(_TAG, "--- Start "+_METHOD+" ---");
        Contact aContact = new Contact();
        aContact.setCdContact(HashMapHelper.getLong(contactHash, "cd_Contact"));
        aContact.setFirstName(HashMapHelper.getString(contactHash, "CC_FIRSTNAME"));
        aContact.setLastName(HashMapHelper.getString(contactHash, "CC_LASTNAME"));
        aContact.setCompany(HashMapHelper.getString(contactHash, "CC_BUS_NAME"));
        aContact.setAddress(HashMapHelper.getString(contactHash, "CADDR_ADDRESS1"));
        aContact.defaultCompositeName();
        aContact.setSortName((aContact.getLastName().trim()
                +aContact.getFirstName().trim()
                +aContact.getCompany().trim()).toUpperCase());
        aContact.setEmail(HashMapHelper.getString(contactHash, "CE_EMAIL"));
        aContact.setPhone(HashMapHelper.getString(contactHash, "CC_PHONENUM1"));
        ArrayList<String> catArray = new ArrayList<>();
        String cats = HashMapHelper.getString(contactHash, "CC_DS_CATEGORIES");
        // An empty string or a single space gives an empty list; "A, B" gives [A, B]. The list is
        // always non-null after this method.
        if(contactHash.containsKey("CC_DS_CATEGORIES") && cats.length() > 0 && !cats.equals(" ")) {
            Collections.addAll(catArray, cats.split(", "));
        }
        aContact.setCategories(catArray);
        String password = HashMapHelper.getString(contactHash, "CC_PASSWORD");
        // Unlike the full-details path, any non-empty password string counts, including
        // whitespace.
        aContact.setHasVOWAccount(contactHash.containsKey("CC_PASSWORD") &&
                password.length() > 0);

        aContact.setIsLead(HashMapHelper.getBoolean(contactHash, "IS_LEAD"));

        return aContact;
    }

    /**
     * Same effect as setSortName.
     */
    public void sortName(String sortName) {
        this.sortName = sortName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCdContact(long cdContact){
        this.cdContact = cdContact;
    }
    public String getLastName() {
        return lastName;
    }
    public String getFirstName() {
        return firstName;
    }
    /**
     * The only setter for userContactRecord; fromData uses it.
     */
    public void userContactRecord(boolean userContactRecord) {
        this.userContactRecord = userContactRecord;
    }
    public void setCompositeName(String compositeName) {
        this.compositeName = compositeName;
    }
    public String getCompositeName() {
        return compositeName;
    }
    public Date getDateCreated(){
        return dateCreated;
    }
    public void setIsSelected(boolean isSelected){
        this.isSelected = isSelected;
    }
    public void setIsHidden(boolean isHidden){
        this.isHidden = isHidden;
    }

    public boolean isSelected(){
        return isSelected != null ? isSelected : false;
    }

    public void setIsPossibleDuplicate(boolean isPossibleDuplicate){
        this.isPossibleDuplicate = isPossibleDuplicate;
    }
    public boolean isPossibleDuplicate(){
        return isPossibleDuplicate != null ? isPossibleDuplicate : false;
    }


    public String getInternalID() {
        return internalID;
    }

    public void setInternalID(String internalID) {
        this.internalID = internalID;
    }



    /**
     * Compares sortName by plain String order, which is case-sensitive: uppercase letters sort
     * before lowercase, so keys from the HashMap constructor and the map factories may not
     * interleave alphabetically. Both sortName values must be non-null.
     */
    @Override
    public int compareTo(Contact contact) {
        return this.sortName.compareTo(contact.sortName);
    }

    /**
     * Each field is written in its own try block, so a failure loses only that key and is logged.
     * org.json's put removes the key when the value is null, so unset fields are absent rather
     * than stored as JSON null.
     */
    @Override
    public JSONObject serialize(){
        JSONObject json = new JSONObject();

        try { json.put("cdContact",cdContact); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("compositeName",compositeName); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("sortName",sortName); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("firstName",firstName); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("lastName",lastName); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("company",company); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("email",email); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("phone",phone); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("address",address); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        // The date is stored as epoch milliseconds; deserialize turns it back into a Date.
        if (dateCreated != null) {
            try { json.put("dateCreated",dateCreated.getTime()); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        }
        try { json.put("userContactRecord",userContactRecord); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("isSelected",isSelected); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("isPossibleDuplicate",isPossibleDuplicate); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("internalID",internalID); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        // A null list writes no key, while an empty list writes an empty array; deserialize treats
        // the two differently.
        if (categories != null) {
            try {
                JSONArray cs = new JSONArray();
                for (String category : categories)
                    cs.put(category);
                json.put("categories", cs);
            } catch (JSONException e) {
                VPLog.w(_TAG,"error: "+e.toString());
            }
        }
        try { json.put("isLead",isLead); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("hasVOWAccount",hasVOWAccount); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { json.put("isHidden",isHidden); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }

        return json;
    }
    @Override
    public void deserialize(JSONObject json){
        try { cdContact = json.getLong("cdContact"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { compositeName = json.getString("compositeName"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { sortName = json.getString("sortName"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { firstName = json.getString("firstName"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { lastName = json.getString("lastName"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { company = json.getString("company"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { email = json.getString("email"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { phone = json.getString("phone"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { address = json.getString("address"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        // Checked with has() first, so an absent date leaves dateCreated unchanged without logging
        // a warning.
        if (json.has("dateCreated")) {
            try { dateCreated = new Date(json.getLong("dateCreated")); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        }
        try { userContactRecord = json.getBoolean("userContactRecord"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { isSelected = json.getBoolean("isSelected"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { isPossibleDuplicate = json.getBoolean("isPossibleDuplicate"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { internalID = json.getString("internalID"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        // The existing list object is cleared and refilled in place, not replaced, so any holder
        // of the list sees the new contents. When the key is absent, categories is left untouched.
        if (json.has("categories")) {
            try {
                if (categories != null) {
                    categories.clear();
                } else {
                    categories = new ArrayList<>();
                }
                JSONArray cs = json.getJSONArray("categories");
                for (int i = 0; i < cs.length(); i++) {
                    categories.add(cs.getString(i));
                }
            } catch (JSONException e) {
                VPLog.w(_TAG, "error: " + e.toString());
            }
        }
        try { isLead = json.getBoolean("isLead"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { hasVOWAccount = json.getBoolean("hasVOWAccount"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
        try { isHidden = json.getBoolean("isHidden"); } catch (JSONException e) { VPLog.w(_TAG,"error: "+e.toString()); }
    }

    /**
     * Convert this class to a Data object
     * for use with a WorkRequest
     *
     * @return {@link Data} with class's values populated.
     */
    public Data getData() {
        // Null booleans are written as false because putBoolean takes a primitive. cdContact is
        // unboxed by putLong, so it must be set before this call. A null dateCreated is written
        // as 0.
        Data.Builder builder = new Data.Builder()
                .putLong("cdContact", cdContact)
                .putString("compositeName", compositeName)
                .putString("sortName", sortName)
                .putString("firstName", firstName)
                .putString("lastName", lastName)
                .putString("company", company)
                .putString("email", email)
                .putString("phone", phone)
                .putString("address", address)
                .putLong("dateCreated", dateCreated != null ? dateCreated.getTime() : 0)
                .putBoolean("userContactRecord", userContactRecord != null ? userContactRecord : false)
                .putBoolean("isSelected", isSelected != null ? isSelected : false)
                .putBoolean("isPossibleDuplicate", isPossibleDuplicate != null ? isPossibleDuplicate : false)
                .putString("internalID", internalID)
                .putBoolean("isLead", isLead != null ? isLead : false)
                .putBoolean("hasVOWAccount", hasVOWAccount != null ? hasVOWAccount : false)
                .putBoolean("isHidden", isHidden != null ? isHidden : false);
        // Only a non-empty list is written. fromData then leaves categories null for an empty or
        // null list, so an empty list comes back as null.
        if(categories != null && categories.size() > 0) {
            builder.putStringArray("categories",
                    categories.toArray(new String[categories.size()]));
        }
        return builder.build();
    }

    /**
     * Handy function to get a Contact from
     * a WorkRequest, typically in the doWork method
     *
     * @param object - Data passed when making the WorkRequest
     * @return Contact with exposed fields when built
     */
    public static Contact fromData(Data object) {
        // Reverses getData. Every flag comes back as a non-null Boolean, defaulting to false, and
        // missing strings come back as null.
        Contact contact = new Contact();
        // A missing id reads as 0, the same value getCdContact reports for an unset id.
        contact.setCdContact(object.getLong("cdContact", 0));
        contact.setCompositeName(object.getString("compositeName"));
        contact.setSortName(object.getString("sortName"));
        contact.setFirstName(object.getString("firstName"));
        contact.setLastName(object.getString("lastName"));
        contact.setCompany(object.getString("company"));
        contact.setEmail(object.getString("email"));
        contact.setPhone(object.getString("phone"));
        contact.setAddress(object.getString("address"));
        // The date is always set. A null date was written as 0 by getData, so it returns as a Date
        // at epoch 0, not null.
        contact.setDateCreated(new Date(object.getLong("dateCreated", 0)));
        contact.userContactRecord(object.getBoolean("userContactRecord", false));
        contact.setIsSelected(object.getBoolean("isSelected", false));
        contact.setIsPossibleDuplicate(object.getBoolean("isPossibleDuplicate", false));
        contact.setInternalID(object.getString("internalID"));
        String[] catArray = object.getStringArray("categories");
        // getStringArray returns null when the key is absent, which getData causes for empty
        // lists; categories then stays null.
        if(catArray != null) {
            contact.setCategories(new ArrayList<>(Arrays.asList(catArray)));
        }
        contact.setIsLead(object.getBoolean("isLead", false));
        contact.setHasVOWAccount(object.getBoolean("hasVOWAccount", false));
        contact.setIsHidden(object.getBoolean("isHidden", false));
        return contact;
    }

}
