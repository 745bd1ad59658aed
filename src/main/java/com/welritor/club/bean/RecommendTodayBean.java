/*
 * Holds one recommendation item: a name, picture, background color, creation time and redirect
 * target, with value equality over all seven fields. equals and hashCode read the same seven
 * fields, so items equal by equals always get the same hash, which lets them serve as keys in
 * hash-based sets and maps. Both read mutable public fields, so changing a field after an item is
 * placed in such a collection changes its hash and can leave it unreachable there.
 */
package com.welritor.club.bean;

import com.belrelia.library.orm.BaseModel;

public class RecommendTodayBean extends BaseModel
{
    public String backgroundColor;
    public long createdAt;
    public int dataId;
    public String name;
    public String picture;
    public int redirectType;
    public String redirectUrl;

    @Override
    public boolean equals(Object obj)
    {
        boolean result = false;
        if (this == obj)
        {
            result = true;
        }
        else
        {
            if (obj != null)
            {
                Class objClass = obj.getClass();
                Class beanClass = RecommendTodayBean.class;
                // Compares exact runtime classes rather than using instanceof, so an instance of
                // any subclass never equals one of this class, which keeps the relation symmetric.
                if (objClass == beanClass)
                {
                    RecommendTodayBean other = (RecommendTodayBean)obj;
                    // The primitive fields are compared first, then the strings, each in a
                    // null-safe way; the first difference decides false.
                    if (this.dataId != other.dataId)
                    {
                        result = false;
                    }
                    else if (this.redirectType != other.redirectType)
                    {
                        result = false;
                    }
                    else if (this.createdAt != other.createdAt)
                    {
                        result = false;
                    }
                    else if (this.name == null ? other.name != null : !this.name.equals(other.name))
                    {
                        result = false;
                    }
                    else if (this.picture == null ? other.picture != null : !this.picture.equals(other.picture))
                    {
                        result = false;
                    }
                    else if (this.redirectUrl == null ? other.redirectUrl != null : !this.redirectUrl.equals(other.redirectUrl))
                    {
                        result = false;
                    }
                    else
                    {
                        // A null color equals only another null color; otherwise String.equals
                        // decides, which is case-sensitive.
                        String color = this.backgroundColor;
                        String otherColor = other.backgroundColor;
                        if (color != null)
                            result = color.equals(otherColor);
                        else if (otherColor != null)
                            result = false;
                        else
                            result = true;
                    }
                }
                else
                {
                    result = false;
                }
            }
            else
            {
                result = false;
            }
        }

        return result;
    }

    public String getBackgroundColor()
    {
        return this.backgroundColor;
    }

    public long getCreatedAt()
    {
        return this.createdAt;
    }

    public int getDataId()
    {
        return this.dataId;
    }

    public String getName()
    {
        return this.name;
    }

    public String getPicture()
    {
        return this.picture;
    }

    public int getRedirectType()
    {
        return this.redirectType;
    }

    public String getRedirectUrl()
    {
        return this.redirectUrl;
    }

    @Override
    public int hashCode()
    {
        int idValue = this.dataId;

        // Uses the usual 31-multiplier chain: each step adds a field's hash to the running value
        // and multiplies by 31, wrapping silently on int overflow. With dataId 1, redirectType 0,
        // createdAt 0 and every string null, the value after the color step is 31 to the sixth
        // power, 887503681, and that is also the result.
        int afterId = 31 * idValue;
        String currentName = this.name;
        int nameHash = 0;
        // A null string contributes 0, in line with the null-safe checks in equals.
        if (currentName != null)
        {
            nameHash = this.name.hashCode();
        }
        int afterName = 31 * (afterId + nameHash);
        String currentPicture = this.picture;
        int pictureHash = 0;
        if (currentPicture != null)
        {
            pictureHash = this.picture.hashCode();
        }
        int afterPicture = 31 * (afterName + pictureHash);
        int typeValue = this.redirectType;

        int afterType = 31 * (afterPicture + typeValue);
        String currentRedirectUrl = this.redirectUrl;
        int redirectUrlHash = 0;
        if (currentRedirectUrl != null)
        {
            redirectUrlHash = this.redirectUrl.hashCode();
        }
        int afterRedirectUrl = 31 * (afterType + redirectUrlHash);
        String currentBackgroundColor = this.backgroundColor;
        int backgroundColorHash = 0;
        if (currentBackgroundColor != null)
        {
            backgroundColorHash = this.backgroundColor.hashCode();
        }
        int afterBackgroundColor = 31 * (afterRedirectUrl + backgroundColorHash);

        long createdLow = this.createdAt;
        long createdHigh = this.createdAt;

        // The unsigned shift binds tighter than XOR, so this computes createdAt XOR (createdAt >>>
        // 32), folding the high 32 bits into the low ones. For example, createdAt 5 gives 5 ^ 0 =
        // 5.
        int createdHash = (int)(createdLow ^ createdHigh >>> 32);

        return afterBackgroundColor + createdHash;
    }

    public void setBackgroundColor(String backgroundColor)
    {
        this.backgroundColor = backgroundColor;
    }

    public void setCreatedAt(long createdAt)
    {
        // Like every setter here, this changes a field that equals and hashCode read, so avoid
        // calling it on an item held in a hash-based collection.
        this.createdAt = createdAt;
    }

    public void setDataId(int dataId)
    {
        this.dataId = dataId;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public void setPicture(String picture)
    {
        this.picture = picture;
    }

    public void setRedirectType(int redirectType)
    {
        this.redirectType = redirectType;
    }

    public void setRedirectUrl(String redirectUrl)
    {
        this.redirectUrl = redirectUrl;
    }
}
