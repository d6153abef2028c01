/*
 * Serializable bean holding a contact's title, city, district, address, phone, email, note and
 * website as plain strings, each with a matching getter and setter.
 */
package com.ralrazo.CommData;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape, and
 * adding or removing members can make earlier serialized copies fail to read back.
 */
public class ContactInfo implements Serializable {
    /**
     * Every field starts null, and each setter stores whatever it is given, null or empty
     * included, without validation.
     */
    private String title;
    private String city;
    private String district;
    private String address;
    private String phone;
    private String email;
    private String note;
    private String website;

    public String getTitle()
    {
        return title;
    }

    public void setTitle(String title)
    {
        this.title=title;
    }

    public String getNote()
    {
        return note;
    }

    public void setNote(String note)
    {
        this.note=note;
    }

    public String getWebsite()
    {
        return website;
    }

    public void setWebsite(String website)
    {
        this.website=website;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city=city;
    }

    public String getDistrict()
    {
        return district;
    }

    public void setDistrict(String district)
    {
        this.district=district;
    }

    public String getAddress()
    {
        return address;
    }

    public void setAddress(String address)
    {
        this.address=address;
    }

    public String getPhone()
    {
        return phone;
    }

    public void setPhone(String phone)
    {
        this.phone=phone;
    }

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email=email;
    }
}
