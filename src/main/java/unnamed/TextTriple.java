/*
 * Mutable holder of three strings, each null until set, exposed both as public fields and through
 * matching getters and setters.
 */
package unnamed;

public class TextTriple
{
    public String firstText;
    public String secondText;
    public String thirdText;

    public String getFirstText()
    {
        return firstText;
    }

    public void setFirstText(final String firstText)
    {
        this.firstText = firstText;
    }

    public String getSecondText()
    {
        return secondText;
    }

    public void setSecondText(final String secondText)
    {
        this.secondText = secondText;
    }

    public String getThirdText()
    {
        return thirdText;
    }

    public void setThirdText(final String thirdText)
    {
        this.thirdText = thirdText;
    }
}
