package app.compat;

/** The same activity as compat.CompatActivity, its action bar read as a DecorActionBar. */
public class CompatActivity extends compat.CompatActivity {
    public final DecorActionBar getDecorActionBar() {
        return (DecorActionBar) getCompatActionBar();
    }
}
