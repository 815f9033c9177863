/*
 * Plain data holder for one user record: every field is private and reached only through a
 * matching getter and setter, which store and return values unchanged with no checks or side
 * effects. Nothing is computed from other fields, so a caller that changes one value must keep
 * related values consistent itself. A new instance has 0 in each int and long field, false in
 * is_subscribe and null in each String field, so readers should treat 0 or null as not set.
 */
package com.melnonex.shugege.model;

/**
 * 用户信息类
 */
public class User {
    /**
     * Numeric ids are plain ints, and 0 is both the default and a value a setter can store, so 0
     * alone cannot mark an id as missing.
     */
    private int user_id;
    private int medium_id;
    private int medium_type;
    /**
     * Both open ids are free-form Strings with no format enforced here, and either can be null.
     */
    private String medium_open_id;
    private String platform_open_id;
    private String mobile_no;
    private String nickname;
    private String sex;
    private String city;
    private String province;
    private String country;
    /**
     * Source and status are int codes whose meaning is set by the code that writes them; this
     * class accepts any int, including negatives.
     */
    private int user_source;
    private int user_status;
    private String spread_entry;
    private int vip_level;
    /**
     * Both balances are plain ints that the setters replace outright, with no arithmetic, lower
     * bound or overflow guard here, so adding to a balance means reading, summing and setting
     * again.
     */
    private int balance_bean;
    private int balance_gold;
    private int spread_link_id;
    /**
     * Stored as a primitive boolean, so an unset value reads as false rather than null; its getter
     * is named isIs_subscribe because the bean rule puts "is" in front of a boolean property name.
     */
    private boolean is_subscribe;
    /**
     * An int that the setter overwrites as given; this class never increments it.
     */
    private int version;
    /**
     * Held as a plain String and handed back unchanged by getToken.
     */
    private String token;
    /**
     * The name fields and link_url below are display Strings passed in and out untouched.
     */
    private String media_name;
    private String medium_name;
    private String entry_name;
    private String channel_name;
    private String link_url;
    private String sys_user_id;
    /**
     * Creation, modification, last login, first-charge message, last voucher push and current time
     * are long values; this class fixes no unit for them, and 0 means never set.
     */
    private long create_time_long;
    private long modify_time_long;
    private String avatar_src_string;
    private String avatar_src_string_small;
    /**
     * Despite the _long suffix this field is a String, so any numeric value must be parsed by the
     * caller and may be null.
     */
    private String vip_valid_time_long;
    private long last_login_time_long;
    private long send_first_charge_message_time_long;
    /**
     * The subscribe, unsubscribe, last-interact and read-close dates are also Strings despite the
     * _long suffix, unlike the long time fields around them, so copying a value between the two
     * groups needs an explicit conversion.
     */
    private String subscribe_date_long;
    private String unsubscribe_date_long;
    private String last_interact_time_long;
    private String readclose_onehour_date_long;
    private long last_push_voucher_time_long;
    /**
     * Set from outside like every other field; this class never reads the clock itself.
     */
    private long current_time_long;

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getMedium_id() {
        return medium_id;
    }

    public void setMedium_id(int medium_id) {
        this.medium_id = medium_id;
    }

    public int getMedium_type() {
        return medium_type;
    }

    public void setMedium_type(int medium_type) {
        this.medium_type = medium_type;
    }

    public String getMedium_open_id() {
        return medium_open_id;
    }

    public void setMedium_open_id(String medium_open_id) {
        this.medium_open_id = medium_open_id;
    }

    public String getPlatform_open_id() {
        return platform_open_id;
    }

    public void setPlatform_open_id(String platform_open_id) {
        this.platform_open_id = platform_open_id;
    }

    public String getMobile_no() {
        return mobile_no;
    }

    public void setMobile_no(String mobile_no) {
        this.mobile_no = mobile_no;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getUser_source() {
        return user_source;
    }

    public void setUser_source(int user_source) {
        this.user_source = user_source;
    }

    public int getUser_status() {
        return user_status;
    }

    public void setUser_status(int user_status) {
        this.user_status = user_status;
    }

    public String getSpread_entry() {
        return spread_entry;
    }

    public void setSpread_entry(String spread_entry) {
        this.spread_entry = spread_entry;
    }

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public int getBalance_bean() {
        return balance_bean;
    }

    public void setBalance_bean(int balance_bean) {
        this.balance_bean = balance_bean;
    }

    public int getBalance_gold() {
        return balance_gold;
    }

    public void setBalance_gold(int balance_gold) {
        this.balance_gold = balance_gold;
    }

    public int getSpread_link_id() {
        return spread_link_id;
    }

    public void setSpread_link_id(int spread_link_id) {
        this.spread_link_id = spread_link_id;
    }

    /**
     * Returns false for an instance whose subscription flag was never set.
     */
    public boolean isIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(boolean is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMedia_name() {
        return media_name;
    }

    public void setMedia_name(String media_name) {
        this.media_name = media_name;
    }

    public String getMedium_name() {
        return medium_name;
    }

    public void setMedium_name(String medium_name) {
        this.medium_name = medium_name;
    }

    public String getEntry_name() {
        return entry_name;
    }

    public void setEntry_name(String entry_name) {
        this.entry_name = entry_name;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public String getSys_user_id() {
        return sys_user_id;
    }

    public void setSys_user_id(String sys_user_id) {
        this.sys_user_id = sys_user_id;
    }

    public long getCreate_time_long() {
        return create_time_long;
    }

    public void setCreate_time_long(long create_time_long) {
        this.create_time_long = create_time_long;
    }

    public long getModify_time_long() {
        return modify_time_long;
    }

    public void setModify_time_long(long modify_time_long) {
        this.modify_time_long = modify_time_long;
    }

    public String getAvatar_src_string() {
        return avatar_src_string;
    }

    public void setAvatar_src_string(String avatar_src_string) {
        this.avatar_src_string = avatar_src_string;
    }

    public String getAvatar_src_string_small() {
        return avatar_src_string_small;
    }

    public void setAvatar_src_string_small(String avatar_src_string_small) {
        this.avatar_src_string_small = avatar_src_string_small;
    }

    public String getVip_valid_time_long() {
        return vip_valid_time_long;
    }

    public void setVip_valid_time_long(String vip_valid_time_long) {
        this.vip_valid_time_long = vip_valid_time_long;
    }

    public long getLast_login_time_long() {
        return last_login_time_long;
    }

    public void setLast_login_time_long(long last_login_time_long) {
        this.last_login_time_long = last_login_time_long;
    }

    public long getSend_first_charge_message_time_long() {
        return send_first_charge_message_time_long;
    }

    public void setSend_first_charge_message_time_long(long send_first_charge_message_time_long) {
        this.send_first_charge_message_time_long = send_first_charge_message_time_long;
    }

    public String getSubscribe_date_long() {
        return subscribe_date_long;
    }

    public void setSubscribe_date_long(String subscribe_date_long) {
        this.subscribe_date_long = subscribe_date_long;
    }

    public String getUnsubscribe_date_long() {
        return unsubscribe_date_long;
    }

    public void setUnsubscribe_date_long(String unsubscribe_date_long) {
        this.unsubscribe_date_long = unsubscribe_date_long;
    }

    public String getLast_interact_time_long() {
        return last_interact_time_long;
    }

    public void setLast_interact_time_long(String last_interact_time_long) {
        this.last_interact_time_long = last_interact_time_long;
    }

    public String getReadclose_onehour_date_long() {
        return readclose_onehour_date_long;
    }

    public void setReadclose_onehour_date_long(String readclose_onehour_date_long) {
        this.readclose_onehour_date_long = readclose_onehour_date_long;
    }

    public long getLast_push_voucher_time_long() {
        return last_push_voucher_time_long;
    }

    public void setLast_push_voucher_time_long(long last_push_voucher_time_long) {
        this.last_push_voucher_time_long = last_push_voucher_time_long;
    }

    public long getCurrent_time_long() {
        return current_time_long;
    }

    public void setCurrent_time_long(long current_time_long) {
        this.current_time_long = current_time_long;
    }
}
