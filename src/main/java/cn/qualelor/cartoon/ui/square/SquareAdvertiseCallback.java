/*
 * Passes the advertise list delivered by the loader straight to the square fragment's banner view;
 * this callback has no failure path.
 */
package cn.qualelor.cartoon.ui.square;

import cn.qualelor.cartoon.bean.SquareAdvertise;
import cn.qualelor.cartoon.home.AdvertiseLoader;

import java.util.List;

class SquareAdvertiseCallback implements AdvertiseLoader.AdvertiseListCallback {
    final FragmentNewSquare square;

    SquareAdvertiseCallback(FragmentNewSquare square) {
        this.square = square;
    }

    @Override
    public void onLoaded(List<SquareAdvertise> ads) {
        square.bannerView.setAdvertises(ads);
    }
}
