package androidx.fragment.app;

/**
 * Lives in FragmentManager's package to reach its package-private noteStateNotSaved.
 */
public final class FragmentManagerHelper {
    /**
     * The class holds no state, so callers in every package share this one instance.
     */
    public static final FragmentManagerHelper INSTANCE = new FragmentManagerHelper();

    private FragmentManagerHelper() {
    }

    /**
     * Clears the saved-state flag, so transactions committed afterwards are not refused.
     */
    public final void noteStateNotSaved(FragmentManager fragmentManager) {
        // This call only compiles from inside androidx.fragment.app, which is why this helper
        // lives there.
        fragmentManager.noteStateNotSaved();
    }
}
