/*
 * Receives the result of an advertise load and hands the list to the square fragment's banner
 * view; a failed load leaves the banner unchanged.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.home.AdvertiseLoader;

import java.util.List;

class AdvertiseLoadListener implements AdvertiseLoader.AdvertiseCallback {
    final FragmentNewSquare square;

    AdvertiseLoadListener(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onSuccess(List<SquareAdvertise> ads) {
        square.bannerView.setAdvertises(ads);
    }

    @Override
    public void onFailure() {
    }
}
