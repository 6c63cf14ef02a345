/*
 * Record layout whose field slot 0 holds page settings, written by setPageSettings and read back
 * through PageSettings.fromValue.
 */
package SelneNor;

class DefaultPageLayout extends RecordLayout
{
    public void setPageSettings(PageSettings pageSettings)
    {
        setField(pageSettings, 0);
    }

    public PageSettings getPageSettings()
    {
        return PageSettings.fromValue(getField(0));
    }

    public DefaultPageLayout()
    {
        setBuffer(allocate(24L));
        setFlags(192);
    }
}
