/*
 * Gives the view a list of Mine entries and a Bitmap for an icon.
 */
package view_interface;

import android.graphics.Bitmap;

import entity.Mine;

import java.util.List;

public interface MineFragmentInterface {
    void showRecyclerView1(List<Mine> mineList);
    void findIcon(Bitmap bitmap);
}
