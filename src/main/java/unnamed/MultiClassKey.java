/*
 * Combines three Class references into one value with equals and hashCode, for use as a lookup
 * key. The third class may be null. The fields are public and settable through setClasses, so one
 * instance can be refilled and reused.
 */
package unnamed;

public class MultiClassKey
{

    public Class<?> first;
    public Class<?> second;
    public Class<?> third;

    public MultiClassKey()
    {
    }

    public MultiClassKey(Class<?> class1, Class<?> class2, Class<?> class3)
    {
        setClasses(class1, class2, class3);
    }

    @Override
    public boolean equals(Object obj)
    {
        if(this == obj)
            return true;
        if(obj == null || MultiClassKey.class != obj.getClass())
            return false;
        MultiClassKey multiclasskey = (MultiClassKey)obj;
        // first and second are compared with their own equals, so they must be non-null. third
        // goes through the null-safe helper.
        if(!first.equals(multiclasskey.first))
            return false;
        if(!second.equals(multiclasskey.second))
            return false;
        if(!EqualityUtils.nullSafeEquals(third, multiclasskey.third))
            return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        // Hash is 31*(31*h(first)+h(second))+h(third), with 0 used for a null third.
        int i = 31 * (31 * first.hashCode() + second.hashCode());
        int j;
        if(third != null)
            j = third.hashCode();
        else
            j = 0;
        return j + i;
    }

    public void setClasses(Class<?> class1, Class<?> class2, Class<?> class3)
    {
        // Changing these while the key sits in a hash map would change its hash code.
        first = class1;
        second = class2;
        third = class3;
    }

    @Override
    public String toString()
    {
        return (new StringBuilder()).append("MultiClassKey{first=").append(first).append(", second=").append(second).append('}').toString();
    }
}
