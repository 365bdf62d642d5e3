package entity;

public class WebViewData {
}
