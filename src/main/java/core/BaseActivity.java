/*
 * Base for screens that must wait for a permission request to be answered before going on; the
 * subclass makes the request, and this class only reacts to the answer.
 */
package core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Asks for requiredPermissions through its subclass and calls onPermissionsChecked once the request
 * is answered, whether or not each permission was granted.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Empty by default, so a subclass that sets nothing asks for nothing.
     */
    public String[] requiredPermissions = new String[0];

    public abstract void onPermissionsChecked();

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Runs for every request code and whatever grantResults holds, so a subclass that cares
        // about denials must read the results itself.
        onPermissionsChecked();
    }
}
