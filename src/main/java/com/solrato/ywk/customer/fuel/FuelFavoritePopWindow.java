/*
 * Shows a popup offering two kinds of refuel preference: highway or fuel distance. Taps are routed
 * by view id to the matching Listener method, and then the popup is dismissed.
 */
package com.solrato.ywk.customer.fuel;

import android.view.View;
import android.widget.PopupWindow;

import com.solrato.base.ui.BaseActivity;
import com.solrato.base.ui.BasePopWindow;
import com.solrato.ywk.R;

public class FuelFavoritePopWindow extends BasePopWindow implements View.OnClickListener {

    Listener listener;

    public FuelFavoritePopWindow(BaseActivity activity, Listener listener) {
        super(activity);
        this.listener = listener;
    }

    @Override
    protected View getContentView(PopupWindow popupWindow) {
        View view = View.inflate(activity, R.layout.pop_fuel_favorite, null);
        view.findViewById(R.id.highway).setOnClickListener(this);
        view.findViewById(R.id.fuel_dist_favorite).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.highway:
                listener.onSelectedHighway();
                break;
            case R.id.fuel_dist_favorite:
                listener.onSelectedFuelDistFav();
                break;
            default:
                break;
        }
        // Dismisses the popup after any click on the two registered items.
        dismiss();
    }

    /**
     * The host implements this interface to react to each choice.
     */
    public interface Listener {
        void onSelectedHighway();

        void onSelectedFuelDistFav();
    }
}
