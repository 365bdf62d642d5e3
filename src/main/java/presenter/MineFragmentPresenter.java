/*
 * Prepares the data for the "mine" screen and hands it to MineFragmentInterface, all
 * synchronously. showAllRecyclerView builds a fixed three-entry menu from string and mipmap
 * resources. initIcon loads the saved image at Allstatic.icon_path, rounds it with
 * BitmapToRound_Util and passes it on through findIcon.
 */
package presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import base.Allstatic;

import com.belbeza.R;

import entity.Mine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import util.BitmapToRound_Util;

import view_interface.MineFragmentInterface;

/**
 * 我的视图层-Presenter
 */

public class MineFragmentPresenter {
    private String TAG = "MineFragmentPresenter";
    private MineFragmentInterface mineFragmentInterface;
    private Context context;
    public MineFragmentPresenter(Context context,MineFragmentInterface mineFragmentInterface) {
        this.context = context;
        this.mineFragmentInterface = mineFragmentInterface;
    }

    public void showAllRecyclerView(){

        //recyclerView1数据加载
        getRecyclerView1Data();
    }

    public void initIcon(){
        setIcon();
    }


    private void setIcon(){
        // When no file exists at icon_path, nothing is sent to the view, so it keeps whatever icon
        // it already shows.
        if(new File(Allstatic.icon_path).exists()){
            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 2 keeps every second pixel in each direction, so a 400x400 file
            // decodes to a 200x200 bitmap, which uses a quarter of the memory.
            options.inSampleSize = 2; // 宽高设为原来的二分之一
            Bitmap bm = BitmapFactory.decodeFile(Allstatic.icon_path, options);
            findIcon(BitmapToRound_Util.toRoundBitmap(bm));
        }
    }


    private void findIcon(Bitmap bitmap){
        if(mineFragmentInterface != null){
            mineFragmentInterface.findIcon(bitmap);
        }
    }



    /**
     * The entries keep this fixed order. Their labels come from the context's resources, so they
     * follow the device language.
     */
    private void getRecyclerView1Data(){
        List<Mine> mineList = new ArrayList<>();
        Mine mine1 = new Mine(context.getResources().getString(R.string.about_us), R.mipmap.mine_info_guanyu);
        Mine mine2 = new Mine(context.getResources().getString(R.string.version_check),R.mipmap.mine_info_version_check);
        Mine mine3 = new Mine(context.getResources().getString(R.string.user_agreement), R.mipmap.mine_info_yonghu);
        mineList.add(mine1);
        mineList.add(mine2);
        mineList.add(mine3);
        showRecyclerView(mineList);
    }

    /*****************返回视图层***************************/

    /*
    * 显示第1个列表
    * */
    private void showRecyclerView(List<Mine> mineList){
        if(mineFragmentInterface != null){
            mineFragmentInterface.showRecyclerView1(mineList);
        }
    }

}
