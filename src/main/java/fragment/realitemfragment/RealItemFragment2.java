/*
 * RealItemFragment1 loading realItem2.html, since page() returns 2.
 */
package fragment.realitemfragment;

/**
 * 实时监测第2页: 当前机柜的实时页面
 */
public class RealItemFragment2 extends RealItemFragment1 {

    @Override
    protected int page() {
        return 2;
    }
}
