package com.briletec.ui;

public final class R {
    private R() { }

    public static final class attr {
        public static final int actionView = 2130903077;
        public static final int axis = 2130903111;
        public static final int backgroundActionColor = 2130903114;
        public static final int backgroundLoadingColor = 2130903120;
        public static final int cardBackgroundColor = 2130903205;
        public static final int fromDegrees = 2130903581;
        public static final int hasError = 2130903588;
        public static final int isToolbarPinned = 2130903640;
        public static final int leftBottomRadius = 2130903754;
        public static final int leftTopRadius = 2130903755;
        public static final int pivotX = 2130903968;
        public static final int pivotY = 2130903969;
        public static final int progressBackColor = 2130903985;
        public static final int progressColor = 2130903988;
        public static final int rightBottomRadius = 2130904011;
        public static final int rightTopRadius = 2130904012;
        public static final int swipeView = 2130904120;
        public static final int toDegrees = 2130904268;
        public static final int totalRadius = 2130904279;
        public static final int transitionId = 2130904299;
        public static final int vertexStyle = 2130904311;

        private attr() { }
    }

    public static final class id {
        public static final int coordinator = 2131296413;
        public static final int navigation = 2131296608;
        public static final int np_from = 2131296627;
        public static final int np_to = 2131296628;
        public static final int sharp = 2131296716;
        public static final int soft = 2131296735;
        public static final int x = 2131296885;
        public static final int y = 2131296888;
        public static final int z = 2131296889;

        private id() { }
    }

    public static final class layout {
        public static final int dialog_interval = 2131492914;

        private layout() { }
    }

    public static final class string {
        public static final int app_name = 2131820580;
        public static final int floating_button_scrolling_view_behavior = 2131820666;
        public static final int list_of_progress_view_insets = 2131820692;
        public static final int open = 2131820813;
        public static final int set_interval = 2131820846;
        public static final int settings = 2131820847;
        public static final int tag_button_progress_padding = 2131820857;
        public static final int tag_button_progress_size_change_callback = 2131820858;
        public static final int tag_button_progress_watcher = 2131820859;
        public static final int tag_button_text = 2131820860;
        public static final int view_click_tag = 2131820870;
        public static final int view_group_click_tag = 2131820871;
        public static final int view_offset_helper_tag = 2131820872;
        public static final int wrong_interval_values = 2131820883;

        private string() { }
    }

    public static final class style {
        public static final int Dialog = 2131886393;
        public static final int Dialog_NoShadow = 2131886394;

        private style() { }
    }

    public static final class styleable {
        public static final int AsymmetricCardView_cardBackgroundColor = 0;
        public static final int AsymmetricCardView_hasError = 1;
        public static final int AsymmetricCardView_leftBottomRadius = 2;
        public static final int AsymmetricCardView_leftTopRadius = 3;
        public static final int AsymmetricCardView_rightBottomRadius = 4;
        public static final int AsymmetricCardView_rightTopRadius = 5;
        public static final int AsymmetricCardView_totalRadius = 6;
        public static final int AsymmetricCardView_vertexStyle = 7;
        public static final int[] AsymmetricCardView = {
            R.attr.cardBackgroundColor, R.attr.hasError, R.attr.leftBottomRadius, R.attr.leftTopRadius,
            R.attr.rightBottomRadius, R.attr.rightTopRadius, R.attr.totalRadius, R.attr.vertexStyle
        };
        public static final int CollapsingToolbarEx_isToolbarPinned = 0;
        public static final int CollapsingToolbarEx_transitionId = 1;
        public static final int[] CollapsingToolbarEx = { R.attr.isToolbarPinned, R.attr.transitionId };
        public static final int ProgressBar_progressBackColor = 0;
        public static final int[] ProgressBar = { R.attr.progressBackColor };
        public static final int ProgressView_backgroundActionColor = 0;
        public static final int ProgressView_backgroundLoadingColor = 1;
        public static final int ProgressView_progressColor = 2;
        public static final int[] ProgressView = {
            R.attr.backgroundActionColor, R.attr.backgroundLoadingColor, R.attr.progressColor
        };
        public static final int Rotate3dAnimation_axis = 0;
        public static final int Rotate3dAnimation_fromDegrees = 1;
        public static final int Rotate3dAnimation_pivotX = 2;
        public static final int Rotate3dAnimation_pivotY = 3;
        public static final int Rotate3dAnimation_toDegrees = 4;
        public static final int[] Rotate3dAnimation = {
            R.attr.axis, R.attr.fromDegrees, R.attr.pivotX, R.attr.pivotY, R.attr.toDegrees
        };
        public static final int SwipeLayout_actionView = 0;
        public static final int SwipeLayout_swipeView = 1;
        public static final int[] SwipeLayout = { R.attr.actionView, R.attr.swipeView };

        private styleable() { }
    }

}
