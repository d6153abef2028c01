package com.ralrazo.CommData;

public class NameCodeAlias
{
    public NameCodeAlias()
    {
    }

    /**
     * Leaves name null.
     */
    public NameCodeAlias(String code, String alias)
    {
        this.code=code;
        this.alias=alias;
    }

    private String name;
    private String code;
    private String alias;

    /**
     * @return the name
     */
    public String getName()
    {
        return name;
    }

    /**
     * @param name the name to set
     */
    public void setName(String name)
    {
        this.name=name;
    }

    /**
     * @return the alias
     */
    public String getAlias()
    {
        return alias;
    }

    /**
     * @param alias the alias to set
     */
    public void setAlias(String alias)
    {
        this.alias=alias;
    }

    /**
     * @return the code
     */
    public String getCode()
    {
        return code;
    }

    /**
     * @param code the code to set
     */
    public void setCode(String code)
    {
        this.code=code;
    }

}
