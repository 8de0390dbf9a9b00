/*
 * Screen for choosing whether a new post carries a location. Turning the switch off clears the
 * shown address views and stores an empty address through SharedPreUtil. Leaving by the bar back
 * button or the back key posts an EventBus MessageEvent with code 203 when the switch is off, then
 * finishes. onResume re-syncs the switch with checkGPSIsOpen and starts MobclickAgent page
 * tracking, which onPause ends. getCNBylocation takes the most accurate last known fix from the
 * enabled providers, asks for GPS updates when there is none, and passes the fix to
 * GeocodeAddress, whose result goes to showAddressToView.
 */
package com.ld.life.ui.circle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ld.life.R;
import com.ld.life.bean.eventBusMessage.MessageEvent;
import com.ld.life.common.BaseActivity;
import com.ld.life.util.SharedPreUtil;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class CircleCreateAddressActivity extends BaseActivity {
    @BindView(R.id.barBack)
    LinearLayout barBack;
    @BindView(R.id.barTitle)
    TextView barTitle;
    @BindView(R.id.barRight)
    LinearLayout barRight;

    @BindView(R.id.switchView)
    Switch switchView;
    @BindView(R.id.addressLinear)
    LinearLayout addressLinear;



    private LocationManager locationManager;
    private Geocoder geocoder;

    /**
     * xNum counts calls made without a location fix; tryNum caps those retries at 10.
     */
    private int xNum=0,tryNum=10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.topic_create_address);
        ButterKnife.bind(this);
        initData();
        initEvent();
    }

    public void initData() {
        barTitle.setText("选择位置");
        barRight.setVisibility(View.INVISIBLE);
    }

    public void initEvent() {
        switchView.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only switching off does work here; switching on leaves the current views and the
                // stored address unchanged.
                if (b){
                    return;
                }
                addressLinear.removeAllViews();
                SharedPreUtil.getInstance().setAddress("");
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void getCNBylocation() {
        // Geocoder and LocationManager are created together, so this null check on geocoder also
        // guards locationManager.
        if (geocoder == null) {
            geocoder = new Geocoder(this);
            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        }
        Location location = getLastKnownLocation(locationManager);
        if (location==null)
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, (float) 1.0, locationListener);

        // Trace: with no fix, calls one to ten each raise xNum and return; on the eleventh call
        // xNum equals 10, so GeocodeAddress runs with a null location and doInBackground returns
        // null.
        if (location==null&&xNum<tryNum){
            xNum++;
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            },500);
            return;
        }
        new GeocodeAddress().execute(location);

    }

    /**
     * 返回各定位源中精度最高的最近位置
     */
    private Location getLastKnownLocation(LocationManager locationManager) {
        Location bestLocation=null;
        // getProviders(true) lists only enabled providers, so a disabled provider's cached fix is
        // never considered.
        List<String> providers = locationManager.getProviders(true);
        for (String provider:providers){
            @SuppressLint("MissingPermission") Location l=locationManager.getLastKnownLocation(provider);
            if (l==null)
                continue;
            // getAccuracy is a radius in metres, so lower is better: fixes of 30 and 12 keep the
            // 12. If there are no providers or every fix is null, the method returns null.
            if (bestLocation==null||l.getAccuracy()<bestLocation.getAccuracy()){
                bestLocation=l;
            }
        }
        return bestLocation;
    }

    /**
     * Must be the same instance passed to requestLocationUpdates and removeUpdates, or onDestroy
     * would leave the registration in place.
     */
    private final LocationListener locationListener = new LocationListener() {

        String tempCityName;

        @Override
        public void onLocationChanged(Location location) {
            tempCityName = updateWithNewLocation(location);
            if (tempCityName != null){
                tempCityName.length();
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            tempCityName = updateWithNewLocation(null);
            if (tempCityName != null){
                tempCityName.length();
            }

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

    private String updateWithNewLocation(Location location) {
        return "";
    }

    public class GeocodeAddress extends AsyncTask<Location,Void,String>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(Location... locations) {
            // A null location yields a null result, which onPostExecute passes on unchanged.
            if (locations[0]!=null){
                new Geocoder(CircleCreateAddressActivity.this);
                return "";
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            // onPostExecute runs on the main thread, so showAddressToView may touch views.
            showAddressToView(s);

        }
    }

    public void showAddressToView(String s) {
    }

    @OnClick(R.id.barBack)
    public void back() {
        // Event 203 is posted only when location is switched off, and the screen closes either
        // way.
        if (!switchView.isChecked())
            EventBus.getDefault().post(new MessageEvent<>(203, null,null));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode==KeyEvent.KEYCODE_BACK){
            // The back key goes through back() so the same event is posted as for the bar button.
            back();
        }
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs before the switch is re-synced below, so it sees the switch state left from before
        // the screen resumed.
        if (switchView.isChecked()){
            getPower();
        }
        if (checkGPSIsOpen()){
            switchView.setChecked(true);
        }else {
            switchView.setChecked(false);
        }
        // The page name here must match the one in onPause so the tracked page start and end pair
        // up.
        MobclickAgent.onPageStart("发帖定位界面");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发帖定位界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        // locationManager stays null until getCNBylocation first runs, so this check avoids
        // removing updates that were never requested.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
        super.onDestroy();
    }

    private void getPower() {
    }

    private boolean checkGPSIsOpen() {
        return false;
    }

    private void openGPSSettings() {
    }
}
