/*
 * Package fragment for a module and an FqName that always reports public visibility; both
 * arguments are checked as non-null.
 */
package unnamed;

public final class EmptyPackageFragment extends PackageFragmentBase {
    public EmptyPackageFragment(ModuleDescriptor module, FqName fqName) {
        super(module, fqName);
        Checks.checkNotNullParameter(module, "module");
        Checks.checkNotNullParameter(fqName, "fqName");
    }

    @Override
    public FragmentVisibility getVisibility() {
        return FragmentVisibility.Visibilities.PUBLIC;
    }
}
