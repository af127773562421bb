package kr.co.callalin.android.sns;

/**
 * A member of a sign-in service as its plugin reports it.
 */
public class NXAuthUser {
    public String memID;
    public String name;
    public String pictureURL;
    public String birthDay;
    public String firstName;
    public String lastName;
    public String accountName;
    public int gender;
    public int agerangeMin;
    public int agerangeMax;
}
