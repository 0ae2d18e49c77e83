/*
 * Configures a ProgressDialog from three public flags that onCreate applies before super.onCreate.
 * They must therefore be set before the dialog is first created, because later assignments call
 * none of the matching setters.
 */
package nts;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

/**
 * The processing screen of a transaction: a progress dialog over the host's activity while the
 * SDK talks to the ACS, for the directory server ἔ. Whether the back key (ᗫ) or a touch outside
 * (ᬤ) cancels it, and whether its progress is indeterminate (ዎ), is set before it is shown.
 */
public class u153b extends ProgressDialog {
  public boolean ዎ;
  public boolean ᗫ;
  public boolean ᬤ;
  public String ἔ;

  public u153b(Activity activity) {
    super(activity);
  }

  /** The progress style. */
  public void ⴊ(int style) {
    setProgressStyle(style);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    setIndeterminate(ዎ);
    setCancelable(ᗫ);
    setCanceledOnTouchOutside(ᬤ);
    super.onCreate(savedInstanceState);
  }
}
