package SelneNor;

/**
 * coreInstallLicense (sys_ActivateLicense, sys_InstallTrialLicense): no licence can be installed,
 * so it always fails.
 */
public class InstallLicenseOperation implements ItemKey {

    public void execute(NodeCursor cursor) throws RegistryException {
        throw new RegistryException(getName(), "No licence can be installed: this driver accepts no product key and no trial licence.");
    }

    @Override
    public String getName() {
        return "coreInstallLicense";
    }
}
