/*
 * A user's profile and linked ids. copyFrom overwrites this instance with another one's values,
 * field by field.
 */
package kr.co.callalin.toy.api.result.model;

public class NXToyUserInfo {
    public int memType;
    public long npsn;
    public String subID;
    public String name;
    public String pictureUrl;
    public String memID;
    public String email;
    public int gender;
    public int age_range_max;
    public int age_range_min;
    public String birthDay;
    public String firstName;
    public String middleName;
    public String lastName;
    public String agcId;
    public String gpgId;
    public String gcid;

    /**
     * Copies all 17 fields in place, so anything holding a reference to this object sees the new
     * values. String references are shared, not cloned. A null other throws NullPointerException
     * on the first line. A field added to the class has to be added here too, or copies keep its
     * old value.
     */
    public void copyFrom(NXToyUserInfo other) {
        memType = other.memType;
        npsn = other.npsn;
        subID = other.subID;
        name = other.name;
        pictureUrl = other.pictureUrl;
        memID = other.memID;
        email = other.email;
        gender = other.gender;
        age_range_max = other.age_range_max;
        age_range_min = other.age_range_min;
        birthDay = other.birthDay;
        firstName = other.firstName;
        middleName = other.middleName;
        lastName = other.lastName;
        agcId = other.agcId;
        gpgId = other.gpgId;
        gcid = other.gcid;
    }
}
