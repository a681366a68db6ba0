/*
 * Capture screen used by QRActivity's scan, differing from the library default only in its layout
 * and font wrapping. initializeContent must return the barcode view, so activity_qrcamera has to
 * contain a view with id zxing_barcode_scanner.
 */
package com.galtarel.calixtina.ui.qr;

import android.content.Context;

import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.galtarel.calixtina.R;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class QRCameraActivity extends CaptureActivity {

    @Override
    protected DecoratedBarcodeView initializeContent() {
        setContentView(R.layout.activity_qrcamera);
        return (DecoratedBarcodeView)this.findViewById(R.id.zxing_barcode_scanner);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }
}
