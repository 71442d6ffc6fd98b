package com.solviro.MMPhone;

public final class R {
    public static final class attr {
        public static final int orientation=0x7f010000;
        public static final int rowCount=0x7f010001;
        public static final int columnCount=0x7f010002;
        public static final int useDefaultMargins=0x7f010003;
        public static final int alignmentMode=0x7f010004;
        public static final int rowOrderPreserved=0x7f010005;
        public static final int columnOrderPreserved=0x7f010006;
        public static final int layout_row=0x7f010007;
        public static final int layout_rowSpan=0x7f010008;
        public static final int layout_column=0x7f010009;
        public static final int layout_columnSpan=0x7f01000a;
        public static final int layout_gravity=0x7f01000b;
    }
    public static final class dimen {
        public static final int default_gap=0x7f040000;
    }
    public static final class drawable {
        public static final int back=0x7f020000;
        public static final int background=0x7f020001;
        public static final int gate=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int last=0x7f020004;
        public static final int logo=0x7f020005;
        public static final int map=0x7f020006;
        public static final int menu=0x7f020007;
        public static final int refresh48=0x7f020008;
        public static final int search=0x7f020009;
    }
    public static final class id {
        public static final int AppHeader=0x7f08005d;
        public static final int BackgroundChk=0x7f080024;
        public static final int CELL1=0x7f080041;
        public static final int CELL2=0x7f080043;
        public static final int CODE=0x7f080055;
        public static final int DEP=0x7f080053;
        public static final int DetectCallsChk=0x7f080027;
        public static final int EMAIL1=0x7f08003d;
        public static final int EMAIL2=0x7f08003f;
        public static final int FAMILY1=0x7f080031;
        public static final int FAMILY2=0x7f080033;
        public static final int FAX1=0x7f080049;
        public static final int GatesList=0x7f080017;
        public static final int HOME1=0x7f08004b;
        public static final int LastUpdateTxt=0x7f08002e;
        public static final int LoadNewData=0x7f080061;
        public static final int Map=0x7f080065;
        public static final int NAME1=0x7f080035;
        public static final int NAME2=0x7f080037;
        public static final int NOTE1=0x7f08004f;
        public static final int ORG=0x7f080051;
        public static final int OpenTime=0x7f080062;
        public static final int PBar=0x7f080059;
        public static final int PHONE1=0x7f080039;
        public static final int PHONE2=0x7f08003b;
        public static final int POST1=0x7f08004d;
        public static final int Params=0x7f080064;
        public static final int ResultsList=0x7f080015;
        public static final int SearchDetails=0x7f080016;
        public static final int SearchResults=0x7f080022;
        public static final int SearchText=0x7f08001a;
        public static final int SearchTextClear=0x7f08001b;
        public static final int SendBtn=0x7f080057;
        public static final int SendTypeChk=0x7f080025;
        public static final int SendUpdate=0x7f080063;
        public static final int TextResults=0x7f080058;
        public static final int TextView01=0x7f08002f;
        public static final int UpdateCountTxt=0x7f08002c;
        public static final int UpdateCountTxt1=0x7f08002d;
        public static final int UpdateDataChk=0x7f080026;
        public static final int UpdateDaysTxt=0x7f080028;
        public static final int UpdateTimesTxt=0x7f08002a;
        public static final int WORK1=0x7f080045;
        public static final int WORK2=0x7f080047;
        public static final int alignBounds=0x7f080002;
        public static final int alignMargins=0x7f080003;
        public static final int bottom=0x7f080004;
        public static final int btSOS=0x7f080023;
        public static final int center=0x7f080005;
        public static final int center_horizontal=0x7f080006;
        public static final int center_vertical=0x7f080007;
        public static final int clip_horizontal=0x7f080008;
        public static final int clip_vertical=0x7f080009;
        public static final int data=0x7f08005a;
        public static final int editText1=0x7f080012;
        public static final int editText2=0x7f080013;
        public static final int editText3=0x7f080014;
        public static final int end=0x7f08000a;
        public static final int fill=0x7f08000b;
        public static final int fill_horizontal=0x7f08000c;
        public static final int fill_vertical=0x7f08000d;
        public static final int gates=0x7f08001f;
        public static final int header=0x7f08005c;
        public static final int horizontal=0x7f080000;
        public static final int imageButton=0x7f08001d;
        public static final int last=0x7f08001e;
        public static final int lblCELL1=0x7f080042;
        public static final int lblCELL2=0x7f080044;
        public static final int lblCODE=0x7f080056;
        public static final int lblDEP=0x7f080054;
        public static final int lblFAMILY1=0x7f080032;
        public static final int lblFAMILY2=0x7f080034;
        public static final int lblFAX1=0x7f08004a;
        public static final int lblHOME1=0x7f08004c;
        public static final int lblNAME1=0x7f080036;
        public static final int lblNAME2=0x7f080038;
        public static final int lblNOTE1=0x7f080050;
        public static final int lblORG=0x7f080052;
        public static final int lblPHONE1=0x7f08003a;
        public static final int lblPHONE2=0x7f08003c;
        public static final int lblPOST1=0x7f08004e;
        public static final int lblWORK1=0x7f080046;
        public static final int lblWORK2=0x7f080048;
        public static final int left=0x7f08000e;
        public static final int menu=0x7f080021;
        public static final int message_icon=0x7f08005b;
        public static final int mnuItmCopy=0x7f08005e;
        public static final int mnuItmToBook=0x7f08005f;
        public static final int mnuItmUpdate=0x7f080060;
        public static final int refresh=0x7f080020;
        public static final int relativeLayout0=0x7f080019;
        public static final int relativeLayout1=0x7f08001c;
        public static final int right=0x7f08000f;
        public static final int start=0x7f080010;
        public static final int textView1=0x7f080030;
        public static final int textView2=0x7f080029;
        public static final int textView3=0x7f08002b;
        public static final int top=0x7f080011;
        public static final int txtEMAIL1=0x7f08003e;
        public static final int txtEMAIL2=0x7f080040;
        public static final int vertical=0x7f080001;
        public static final int webView1=0x7f080018;
    }
    public static final class layout {
        public static final int act_allert_message=0x7f030000;
        public static final int act_details_last=0x7f030001;
        public static final int act_details_search=0x7f030002;
        public static final int act_gates=0x7f030003;
        public static final int act_map=0x7f030004;
        public static final int act_mmphone=0x7f030005;
        public static final int act_params=0x7f030006;
        public static final int act_send_update=0x7f030007;
        public static final int details=0x7f030008;
        public static final int details_listitem=0x7f030009;
        public static final int title=0x7f03000a;
    }
    public static final class menu {
        public static final int grid_element_menu=0x7f070000;
        public static final int main_menu=0x7f070001;
    }
    public static final class string {
        public static final int AlertMessageAnswer=0x7f050000;
        public static final int AlertMessageHang=0x7f050001;
        public static final int AlertMessageHeader=0x7f050002;
        public static final int DetailsLastLastDialsTTL=0x7f050003;
        public static final int DownloadingFile=0x7f050004;
        public static final int Gates_string_text=0x7f050005;
        public static final int Last_string_text=0x7f050006;
        public static final int NewFileDialogBody1=0x7f050007;
        public static final int NewFileDialogBody2=0x7f050008;
        public static final int NewFileDialogHeader=0x7f050009;
        public static final int NoDataFound=0x7f05000a;
        public static final int NothingToSearch=0x7f05000b;
        public static final int Number_string_text=0x7f05000c;
        public static final int ParamsBackgroundDetailsTTL=0x7f05000d;
        public static final int ParamsCheckUpdatesTTL=0x7f05000e;
        public static final int ParamsDaysBeforeLoadTTL=0x7f05000f;
        public static final int ParamsDetectCallsTTL=0x7f050010;
        public static final int ParamsSendTypeTTL=0x7f050011;
        public static final int ParamsTimesBeforeLoadTTL=0x7f050012;
        public static final int ParamsUpdateDetailsTTL=0x7f050013;
        public static final int Refresh_string_text=0x7f050014;
        public static final int SearchDetailsActivityHeader=0x7f050015;
        public static final int TimesFileNotFound=0x7f050016;
        public static final int app_name=0x7f050017;
        public static final int app_name_pad=0x7f050018;
        public static final int copy_string_text=0x7f050019;
        public static final int mnuItm1=0x7f05001a;
        public static final int mnuItm2=0x7f05001b;
        public static final int mnuItmCopy=0x7f05001c;
        public static final int mnuItmToBook=0x7f05001d;
        public static final int mnuItmUpdate=0x7f05001e;
        public static final int mnuLoadNewData=0x7f05001f;
        public static final int mnuMap=0x7f050020;
        public static final int mnuOpenTime=0x7f050021;
        public static final int mnuParams=0x7f050022;
        public static final int mnuSendUpdate=0x7f050023;
        public static final int msgNo=0x7f050024;
        public static final int msgYes=0x7f050025;
        public static final int search_string_text=0x7f050026;
        public static final int sos_string_text=0x7f050027;
    }
    public static final class style {
        public static final int CustomTheme=0x7f060000;
        public static final int CustomWindowTitleBackground=0x7f060001;
        public static final int CustomWindowTitleText=0x7f060002;
    }
    public static final class styleable {
        /** Attributes that can be used with a GridLayout.
           @see #GridLayout_alignmentMode
           @see #GridLayout_columnCount
           @see #GridLayout_columnOrderPreserved
           @see #GridLayout_orientation
           @see #GridLayout_rowCount
           @see #GridLayout_rowOrderPreserved
           @see #GridLayout_useDefaultMargins
         */
        public static final int[] GridLayout = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006
        };
        /** 
         <p>This symbol is the offset where the {@link R.attr#alignmentMode}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_alignmentMode = 4;
        /** 
         <p>This symbol is the offset where the {@link R.attr#columnCount}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_columnCount = 2;
        /** 
         <p>This symbol is the offset where the {@link R.attr#columnOrderPreserved}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_columnOrderPreserved = 6;
        /** 
         <p>This symbol is the offset where the {@link R.attr#orientation}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_orientation = 0;
        /** 
         <p>This symbol is the offset where the {@link R.attr#rowCount}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_rowCount = 1;
        /** 
         <p>This symbol is the offset where the {@link R.attr#rowOrderPreserved}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_rowOrderPreserved = 5;
        /** 
         <p>This symbol is the offset where the {@link R.attr#useDefaultMargins}
  attribute's value can be found in the {@link #GridLayout} array.
         **/
        public static final int GridLayout_useDefaultMargins = 3;
        /** Attributes that can be used with a GridLayout_Layout.
           @see #GridLayout_Layout_android_layout_height
           @see #GridLayout_Layout_android_layout_margin
           @see #GridLayout_Layout_android_layout_marginBottom
           @see #GridLayout_Layout_android_layout_marginLeft
           @see #GridLayout_Layout_android_layout_marginRight
           @see #GridLayout_Layout_android_layout_marginTop
           @see #GridLayout_Layout_android_layout_width
           @see #GridLayout_Layout_layout_column
           @see #GridLayout_Layout_layout_columnSpan
           @see #GridLayout_Layout_layout_gravity
           @see #GridLayout_Layout_layout_row
           @see #GridLayout_Layout_layout_rowSpan
         */
        public static final int[] GridLayout_Layout = {
            0x010100f4, 0x010100f5, 0x010100f6, 0x010100f7,
            0x010100f8, 0x010100f9, 0x010100fa, 0x7f010007,
            0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b
        };
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_height}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_height
        */
        public static final int GridLayout_Layout_android_layout_height = 1;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_margin}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_margin
        */
        public static final int GridLayout_Layout_android_layout_margin = 2;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_marginBottom}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_marginBottom
        */
        public static final int GridLayout_Layout_android_layout_marginBottom = 6;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_marginLeft}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_marginLeft
        */
        public static final int GridLayout_Layout_android_layout_marginLeft = 3;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_marginRight}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_marginRight
        */
        public static final int GridLayout_Layout_android_layout_marginRight = 5;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_marginTop}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_marginTop
        */
        public static final int GridLayout_Layout_android_layout_marginTop = 4;
        /**
          <p>This symbol is the offset where the {@link android.R.attr#layout_width}
          attribute's value can be found in the {@link #GridLayout_Layout} array.
          @attr name android:layout_width
        */
        public static final int GridLayout_Layout_android_layout_width = 0;
        /** 
         <p>This symbol is the offset where the {@link R.attr#layout_column}
  attribute's value can be found in the {@link #GridLayout_Layout} array.
         **/
        public static final int GridLayout_Layout_layout_column = 9;
        /** 
         <p>This symbol is the offset where the {@link R.attr#layout_columnSpan}
  attribute's value can be found in the {@link #GridLayout_Layout} array.
         **/
        public static final int GridLayout_Layout_layout_columnSpan = 10;
        /** 
         <p>This symbol is the offset where the {@link R.attr#layout_gravity}
  attribute's value can be found in the {@link #GridLayout_Layout} array.
         **/
        public static final int GridLayout_Layout_layout_gravity = 11;
        /** 
         <p>This symbol is the offset where the {@link R.attr#layout_row}
  attribute's value can be found in the {@link #GridLayout_Layout} array.
         **/
        public static final int GridLayout_Layout_layout_row = 7;
        /** 
         <p>This symbol is the offset where the {@link R.attr#layout_rowSpan}
  attribute's value can be found in the {@link #GridLayout_Layout} array.
         **/
        public static final int GridLayout_Layout_layout_rowSpan = 8;
    };
}
