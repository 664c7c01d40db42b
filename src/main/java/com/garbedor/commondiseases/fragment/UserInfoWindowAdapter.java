/*
 * Builds the content shown in the info window of a user pin: the user's name, avatar and distance
 * from the fragment's current coordinates. getInfoWindow returns null so the map keeps its default
 * window frame and asks getInfoContents for the inner view. The user is found through
 * fragment.markerUserMap; markers with no entry, such as the current-location pin, get the
 * inflated layout left unfilled. The avatar comes from baseUrl plus the user's image path via
 * Glide, or the bundled default via Picasso when there is no path.
 */
package com.garbedor.commondiseases.fragment;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garbedor.bp.R;
import com.garbedor.commondiseases.Circleimageview.CircleImageView;
import com.garbedor.commondiseases.model.UserListModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.SphericalUtil;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;

import app.util.MiscUtils;

class UserInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
    public final MapFragment fragment;

    public UserInfoWindowAdapter(MapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Markers that were never put into the map, like the current-position pin, yield null here
        // and skip all the filling below.
        UserListModel user = fragment.markerUserMap.get(marker);
        View view = fragment.getLayoutInflater().inflate(R.layout.layout_inflate_parking_info_window, null);
        if (user != null) {
            marker.getId();
            TextView tvTitle = view.findViewById(R.id.title);
            TextView tvDistance = view.findViewById(R.id.dic);
            CircleImageView imageUser = view.findViewById(R.id.imageUser);
            tvTitle.setText(marker.getTitle());
            if (user.getImage() != null && user.getImage().length() > 0) {
                // The image path is relative, so it is joined to the base URL from the last
                // user-list response.
                String strImage = fragment.baseUrl + user.getImage();
                if (MapFragment.DEFAULT_CODE == 0) {
                    MiscUtils.logError("strImage : ", strImage, "MapFragment");
                }

                if (strImage.length() > 0) {
                    imageUser.setVisibility(View.VISIBLE);
                    // The placeholder shows while loading, and UserImageLoadListener swaps in the
                    // default image if the request fails.
                    Glide.with(fragment.getActivity()).load(strImage).placeholder(R.mipmap.user2)
                            .listener(new UserImageLoadListener(imageUser)).into(imageUser);
                }
            } else {
                Picasso.get().load(R.mipmap.user2).error(R.mipmap.user2).placeholder(R.mipmap.user2).into(imageUser);
            }

            double longitude = Double.parseDouble(user.getLongitude());
            double latitude = Double.parseDouble(user.getLatitude());
            double distanceV;
            LatLng latLng1 = new LatLng(fragment.currentLatitude, fragment.currentLongitude);
            if (MapFragment.DEFAULT_CODE == 0) {
                Log.e("MapFragment", "Current LatLng :: " + latLng1);
            }

            LatLng latLng2 = new LatLng(latitude, longitude);
            if (MapFragment.DEFAULT_CODE == 0) {
                Log.e("MapFragment", "User LatLng :: " + latLng2);
            }

            // SphericalUtil gives the great-circle distance in meters between the two points.
            double meters = SphericalUtil.computeDistanceBetween(latLng1, latLng2);
            // Distances over 1000 m are shown in kilometers; for example 2345.6 m becomes 2.3456
            // and prints as "2.35 Km away".
            if (meters > 1000.0D) {
                distanceV = meters / 1000.0D;
            } else {
                distanceV = meters;
            }

            // The format always keeps two decimals, so 850 m prints as "850.00 Meters away".
            String dis = (new DecimalFormat("0.00")).format(distanceV);
            if (meters < 1000.0D) {
                tvDistance.setText(dis + " Meters away");
                if (MapFragment.DEFAULT_CODE == 0) {
                    Log.e("MapFragment", "meters away---" + dis);
                }
            } else {
                tvDistance.setText(dis + " Km away");
                if (MapFragment.DEFAULT_CODE == 0) {
                    Log.e("MapFragment", "distance---" + dis);
                }
            }
        }

        return view;
    }
}
