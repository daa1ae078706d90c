package com.dordario.parents.loveread.zxing;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The capture screen DonateBookEditActivity's IntentIntegrator starts to scan a bar code.
 */
public class QRActivity extends CaptureActivity {
}
