/*
 * Builds an in-memory catalog of coach types when it is constructed, using hard-coded
 * "code.description" strings paired by position with drawable icon arrays. Each entry is a HashMap
 * holding coach_type, coach_type_desc, coach_type_icon_id and coach_type_parent_type. The same
 * entry object is put into allCoachTypes and usually also into a per-category map and code list.
 * After the category loaders run, parent-category entries are added, a featured list is assembled
 * from the filled maps, leftover codes are collected, and the per-category maps and lists are
 * indexed by parent code. The constructor's call order matters because the later steps read maps
 * that the earlier steps fill, and all of this state sits in public mutable fields.
 */
package com.zennotro.yzh.bean;

import cn.evradex.yn1001.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 教练类型目录
 */
public class CoachTypeCatalog {
    
    // 按类型存储教练项目
    public Map<String, HashMap<String, Object>> allCoachTypes = new HashMap<>();
    // The screens' other names for allCoachTypes (the same map).
    public Map<String, HashMap<String, Object>> coachTypes = allCoachTypes, coachTypeMap = allCoachTypes,
            typeConfigs = allCoachTypes, typeMap = allCoachTypes;
    /**
     * A view of the allCoachTypes map object through a raw cast, with no copy made. Entries hold
     * an Integer under coach_type_icon_id, so through this view only the String-valued keys
     * (coach_type, coach_type_desc, coach_type_parent_type) can be read as String.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public Map<String, Map<String, String>> typeDescMap = (Map) allCoachTypes;

    /**
     * Each per-category map is keyed by type code and holds the same entry objects as
     * allCoachTypes, so changing an entry's fields through either map shows up in both.
     */
    public Map<String, HashMap<String, Object>> foreignLanguageTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> dialectTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> sportTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> instrumentTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> vocalMusicTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> danceTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> chessAndCardTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> paintingTypes = new HashMap<>();
    /**
     * Holds only the grade-level subjects 910–930; the base subjects 901–909 exist only in
     * allCoachTypes.
     */
    public Map<String, HashMap<String, Object>> studyTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> foodTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> purchaseTypes = new HashMap<>();
    public Map<String, HashMap<String, Object>> helpTypes = new HashMap<>();
    /**
     * The life-skill map is filled but has no matching code list and no key in typesByParent or
     * codesByParent.
     */
    public Map<String, HashMap<String, Object>> lifeSkillTypes = new HashMap<>();

    // 父类别目录
    public Map<String, HashMap<String, Object>> parentCategories = new HashMap<>();

    // 热门教练列表
    public List<HashMap<String, Object>> featuredTypes = new ArrayList<>();
    
    // 其他类型教练类型代码列表
    public List<String> otherTypeCodes = new ArrayList<>();
    
    // 按父类别分组的目录
    public Map<String, Map<String, HashMap<String, Object>>> typesByParent = new HashMap<>();
    
    // 各类型教练类型代码列表
    public List<String> foreignLanguageCodes = new ArrayList<>();
    public List<String> dialectCodes = new ArrayList<>();
    public List<String> sportCodes = new ArrayList<>();
    public List<String> instrumentCodes = new ArrayList<>();
    public List<String> vocalMusicCodes = new ArrayList<>();
    public List<String> danceCodes = new ArrayList<>();
    public List<String> chessAndCardCodes = new ArrayList<>();
    public List<String> paintingCodes = new ArrayList<>();
    /**
     * Mirrors studyTypes, so it lists 910 through 930 in load order and never 901–909.
     */
    public List<String> studyCodes = new ArrayList<>();
    public List<String> foodCodes = new ArrayList<>();
    public List<String> purchaseCodes = new ArrayList<>();
    public List<String> helpCodes = new ArrayList<>();
    
    // 按父类别分组的教练类型代码
    public HashMap<String, List<String>> codesByParent = new HashMap<>();

    /**
     * Loaders run first, because loadFeaturedTypes reads the per-category maps and
     * parentCategories, and collectOtherTypeCodes walks the finished allCoachTypes. Calling any
     * loader again replaces the map entries under the same keys, but it appends duplicate codes to
     * the lists. A second loadFeaturedTypes or collectOtherTypeCodes call would likewise duplicate
     * list entries.
     */
    public CoachTypeCatalog() {
        // 初始化各类型目录
        loadLifeSkillTypes();
        loadLanguageTypes();
        loadDialectTypes();
        loadSportTypes();
        loadChessAndCardTypes();
        loadDanceTypes();
        loadPaintingTypes();
        loadInstrumentTypes();
        loadVocalMusicTypes();
        loadStudyTypes();
        loadFoodTypes();
        loadPurchaseTypes();
        loadHelpTypes();
        // Parent categories load after every child group, so the featured list below can append
        // them. Their codes ("100", "1100", and so on) do not clash with any child code, so none
        // is overwritten in allCoachTypes.
        loadParentCategories();
        // Must follow every loader above, since a code missing from a map makes Map.get return
        // null and that null is appended to the list as is.
        loadFeaturedTypes();
        
        // 收集其他类型的代码
        collectOtherTypeCodes();
        
        // 构建按父类别分组的目录
        buildTypesByParent();
        buildCodesByParent();
    }

    // 生活技能类型
    public void loadLifeSkillTypes() {
        // Icons are matched to the description strings by array position, so index 0 goes with
        // 1001 and index 10 goes with 1011.
        int[] lifeSkillIcons = {
            R.drawable.yy1001,  // 汽车陪练
            R.drawable.yy1002,  // 礼仪陪练
            R.drawable.yy1003,  // 化妆陪练
            R.drawable.yy1004,  // 游戏陪练
            R.drawable.yy1005,  // K歌陪练
            R.drawable.yy1006,  // 电影陪练
            R.drawable.yy1007,  // 曲艺陪练
            R.drawable.yy1008,  // 景点陪练
            R.drawable.yy1009,  // 茶艺陪练
            R.drawable.yy1010,  // 吃货陪练
            R.drawable.yy1011   // 陪吃喝玩乐
        };
        
        // Each comma-separated item is "code.description"; splitting on commas yields 11 items
        // here.
        String[] lifeSkillTypeStrings = "1001.汽车陪练,1002.礼仪陪练,1003.化妆陪练,1004.游戏陪练,1005.K歌陪练,1006.电影陪练,1007.曲艺陪练,1008.景点陪练,1009.茶艺陪练,1010.吃货陪练,1011.陪吃喝玩乐".split(",");
        // Each life-skill entry records its own code as its parent type, so 1001's parent is
        // "1001". There is no "1000" parent entry to group them under.
        String[] parentCategoryTypes = "1001,1002,1003,1004,1005,1006,1007,1008,1009,1010,1011".split(",");
        
        for (int i = 0; i < lifeSkillTypeStrings.length; i++) {
            // The dot is escaped because split takes a regex in which an unescaped "." matches any
            // character. The split is escaped that way in every loader. "1005.K歌陪练" becomes
            // ["1005", "K歌陪练"].
            String[] typeInfo = lifeSkillTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            // The icon array must have at least as many entries as there are strings, or this line
            // throws ArrayIndexOutOfBoundsException.
            typeData.put("coach_type_icon_id", lifeSkillIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryTypes[i]);
            
            // Life-skill codes go into no code list, unlike the other groups.
            lifeSkillTypes.put(typeInfo[0], typeData);
            // The same HashMap instance is stored under the same key in both maps.
            allCoachTypes.put(typeInfo[0], typeData);
        }
    }

    // 语言类型
    public void loadLanguageTypes() {
        // Forty icons for the forty language strings, paired in order, so yy101 goes with 101.
        int[] languageIcons = {
            R.drawable.yy101,R.drawable.yy102, R.drawable.yy103, R.drawable.yy104,
            R.drawable.yy105,R.drawable.yy106, R.drawable.yy107, R.drawable.yy108,
            R.drawable.yy109,R.drawable.yy110, R.drawable.yy111, R.drawable.yy112,
            R.drawable.yy113,R.drawable.yy114, R.drawable.yy115, R.drawable.yy116,
            R.drawable.yy117,R.drawable.yy118, R.drawable.yy119, R.drawable.yy120,
            R.drawable.yy121,R.drawable.yy122, R.drawable.yy123, R.drawable.yy124,
            R.drawable.yy125,R.drawable.yy126, R.drawable.yy127, R.drawable.yy128,
            R.drawable.yy129,R.drawable.yy130, R.drawable.yy131, R.drawable.yy132,
            R.drawable.yy133,R.drawable.yy134, R.drawable.yy135, R.drawable.yy136,
            R.drawable.yy137,R.drawable.yy138, R.drawable.yy139, R.drawable.yy140,
        };
        
        // Descriptions are stored exactly as split returns them, with no trimming, so "110. 冰岛语"
        // stores " 冰岛语" with a leading space.
        String[] languageTypeStrings = "101.英语,102.法语,103.日语,104.韩语,105.俄语,106.德语,107.瑞典语,108.挪威语,109.丹麦语,110. 冰岛语,111.西班牙语,112.葡萄牙语,113.意大利语,114.荷兰语,115.芬兰语,116.罗马尼亚语,117.乌克兰语,118.白俄罗斯语,119.波兰语,120.捷克语,121.斯洛伐克语,122.塞尔维亚语,123.克罗地亚语,124.斯洛文尼亚语,125.马其顿语,126.保加利亚语,127.印度语,128.乌尔都语,129.孟加拉语,130.波斯语,131.普什图语,132.阿富汗语,133.库尔德语,134.印度尼西亚语,135.马来西亚语,136.阿拉伯语,137.希伯来语,138.斐济语,139.毛利语,140.爪哇语"
                .split(",");
        
        // Matches the "100" key that loadParentCategories creates, which links each language entry
        // to its parent entry.
        String parentCategoryType = "100";
        
        for (int i = 0; i < languageTypeStrings.length; i++) {
            String[] typeInfo = languageTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", languageIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            foreignLanguageTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            // Codes are appended in string order (101 to 140), so codesByParent "100" keeps that
            // order, while the map's iteration order does not.
            foreignLanguageCodes.add(typeInfo[0]);
        }
    }

    // 方言类型
    public void loadDialectTypes() {
        // Eight icons, one per dialect string, in the same order.
        int[] dialectIcons = {
            R.drawable.yy201,R.drawable.yy202, R.drawable.yy203, R.drawable.yy204,
            R.drawable.yy205,R.drawable.yy206, R.drawable.yy207, R.drawable.yy208
        };
        
        String[] dialectTypeStrings = "201.普通话,202.粤语,203.闽南话,204.上海话,205.四川话,206.湘语,207.藏语,208.蒙古语"
                .split(",");
        
        // All dialect entries point to parent "200".
        String parentCategoryType = "200";
        
        for (int i = 0; i < dialectTypeStrings.length; i++) {
            String[] typeInfo = dialectTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", dialectIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            dialectTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            dialectCodes.add(typeInfo[0]);
        }
    }

    // 运动类型
    public void loadSportTypes() {
        // Thirty-two icons pair with the thirty-two sport strings; the trailing comma in the
        // initializer adds no element.
        int[] sportIcons = {
            R.drawable.yy301,R.drawable.yy302, R.drawable.yy303, R.drawable.yy304,
            R.drawable.yy305, R.drawable.yy306, R.drawable.yy307, R.drawable.yy308,
            R.drawable.yy309, R.drawable.yy310, R.drawable.yy311, R.drawable.yy312,
            R.drawable.yy313,R.drawable.yy314, R.drawable.yy315, R.drawable.yy316,
            R.drawable.yy317,R.drawable.yy318, R.drawable.yy319, R.drawable.yy320,
            R.drawable.yy321,R.drawable.yy322, R.drawable.yy323, R.drawable.yy324,
            R.drawable.yy325,R.drawable.yy326, R.drawable.yy327, R.drawable.yy328,
            R.drawable.yy329, R.drawable.yy330, R.drawable.yy331, R.drawable.yy332,
        };
        
        // Codes 301–332 are all added to sportTypes, allCoachTypes and sportCodes.
        String[] sportTypeStrings = "301.健美,302.瑜伽,303.游泳,304.桌球,305.羽毛球,306.网球,307.乒乓球,308.高尔夫球,309.篮球,310.足球,311.排球,312.沙滩排球,313.跆拳道,314.散打,315.柔术,316.武术,317.拳击,318.射击,319.击剑,320.体操,321.举重,322.柔道,323.摔跤,324.马术,325.帆船,326.帆板,327.滑板,328.滑雪,329.单车,330.曲棍球,331.手球,332.棒球"
                .split(",");
        
        String parentCategoryType = "300";
        
        for (int i = 0; i < sportTypeStrings.length; i++) {
            String[] typeInfo = sportTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", sportIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            sportTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            sportCodes.add(typeInfo[0]);
        }
    }

    // 乐器类型
    public void loadInstrumentTypes() {
        // Twenty-eight icons for the twenty-eight instrument strings.
        int[] instrumentIcons = {
            R.drawable.yy401,R.drawable.yy402, R.drawable.yy403, R.drawable.yy404,
            R.drawable.yy405, R.drawable.yy406, R.drawable.yy407, R.drawable.yy408,
            R.drawable.yy409,R.drawable.yy410, R.drawable.yy411, R.drawable.yy412,
            R.drawable.yy413,R.drawable.yy414, R.drawable.yy415, R.drawable.yy416,
            R.drawable.yy417,R.drawable.yy418, R.drawable.yy419, R.drawable.yy420,
            R.drawable.yy421,R.drawable.yy422, R.drawable.yy423, R.drawable.yy424,
            R.drawable.yy425,R.drawable.yy426, R.drawable.yy427, R.drawable.yy428,
            
        };
        
        String[] instrumentTypeStrings = "401.钢琴,402.小提琴,403.中提琴,404.大提琴,405.二胡,406.手风琴,407.管风琴,408.电子琴,409.口琴,410.竖琴族,411.木琴族,412.古筝,413.箫,414.笛,415.琵琶,416.吉他,417.长笛,418.短笛,419.笛类,420.单簧管族,421.双簧管族,422.铜管,423.萨克斯,424.小号,425.大号,426.长号,427.圆号,428.架子鼓"
                .split(",");
        
        // Matches the "400" parent key used in typesByParent and codesByParent.
        String parentCategoryType = "400";
        
        for (int i = 0; i < instrumentTypeStrings.length; i++) {
            String[] typeInfo = instrumentTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", instrumentIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            instrumentTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            instrumentCodes.add(typeInfo[0]);
        }
    }

    // 声乐类型
    public void loadVocalMusicTypes() {
        // Four icons for the four vocal styles.
        int[] vocalIcons = {
            R.drawable.yy501,R.drawable.yy502, R.drawable.yy503, R.drawable.yy504
        };
        
        String[] vocalTypeStrings = "501.流行唱法,502.美声唱法,503.民族唱法,504.原生态唱法"
                .split(",");
        
        // Vocal entries link to parent "500".
        String parentCategoryType = "500";
        
        for (int i = 0; i < vocalTypeStrings.length; i++) {
            String[] typeInfo = vocalTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", vocalIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            vocalMusicTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            vocalMusicCodes.add(typeInfo[0]);
        }
    }

    // 舞蹈类型
    public void loadDanceTypes() {
        // Ten icons pair with dance codes 601–610.
        int[] danceIcons = {
            R.drawable.yy601,R.drawable.yy602, R.drawable.yy603, R.drawable.yy604,
            R.drawable.yy605, R.drawable.yy606, R.drawable.yy607, R.drawable.yy608,
            R.drawable.yy609,R.drawable.yy610
        };
        
        String[] danceTypeStrings = "601.芭蕾舞,602.古典舞,603.民族舞,604.现代舞,605.踢踏舞,606.爵士舞,607.拉丁舞,608.摩登舞,609.街舞,610.迪斯科"
                .split(",");
        
        // Dance entries link to parent "600".
        String parentCategoryType = "600";
        
        for (int i = 0; i < danceTypeStrings.length; i++) {
            String[] typeInfo = danceTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", danceIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            danceTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            danceCodes.add(typeInfo[0]);
        }
    }

    // 棋牌类型
    public void loadChessAndCardTypes() {
        // Twelve icons pair with chess and card codes 701–712.
        int[] chessCardIcons = {
            R.drawable.yy701,R.drawable.yy702, R.drawable.yy703, R.drawable.yy704,
            R.drawable.yy705, R.drawable.yy706, R.drawable.yy707, R.drawable.yy708,
            R.drawable.yy709,R.drawable.yy710, R.drawable.yy711, R.drawable.yy712
            
        };
        
        String[] chessCardTypeStrings = "701.中国象棋,702.围棋,703.国际象棋,704.斗地主,705.德州扑克,706.五子棋,707.跳棋,708.国际跳棋,709.军棋,710.桥牌,711.扑克,712.麻将"
                .split(",");
        
        // Chess and card entries link to parent "700".
        String parentCategoryType = "700";
        
        for (int i = 0; i < chessCardTypeStrings.length; i++) {
            String[] typeInfo = chessCardTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", chessCardIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            chessAndCardTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            chessAndCardCodes.add(typeInfo[0]);
        }
    }

    // 绘画类型
    public void loadPaintingTypes() {
        // Nine icons pair with painting codes 801–809.
        int[] paintingIcons = {
            R.drawable.yy801,R.drawable.yy802, R.drawable.yy803, R.drawable.yy804,
            R.drawable.yy805, R.drawable.yy806, R.drawable.yy807, R.drawable.yy808,
            R.drawable.yy809
        };
        
        // Trailing spaces stay in the description, since split does not trim, so "802.油画 " stores
        // "油画 ".
        String[] paintingTypeStrings = "801.中国画,802.油画 ,803.版画,804.水彩画,805.水粉画 ,806.素描,807.速写,808.沙画,809.漫画"
                .split(",");
        
        // Painting entries link to parent "800".
        String parentCategoryType = "800";
        
        for (int i = 0; i < paintingTypeStrings.length; i++) {
            String[] typeInfo = paintingTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", paintingIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            this.paintingTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            paintingCodes.add(typeInfo[0]);
        }
    }

    // 学习类型
    public void loadStudyTypes() {
        // The first nine icons belong to base subjects 901–909. The other 21 reuse them by subject
        // in groups: 910–912 use yy901, 913–915 use yy902, 916–918 use yy903, and so on down to
        // 929–930 using yy909.
        int[] studyIcons = {
            R.drawable.yy901,R.drawable.yy902, R.drawable.yy903, R.drawable.yy904,
            R.drawable.yy905, R.drawable.yy906, R.drawable.yy907, R.drawable.yy908,
            R.drawable.yy909,R.drawable.yy901, R.drawable.yy901, R.drawable.yy901,
            R.drawable.yy902,R.drawable.yy902, R.drawable.yy902, R.drawable.yy903,
            R.drawable.yy903,R.drawable.yy903, R.drawable.yy904, R.drawable.yy904,
            R.drawable.yy905,R.drawable.yy905, R.drawable.yy906, R.drawable.yy906,
            R.drawable.yy907,R.drawable.yy907, R.drawable.yy908, R.drawable.yy908,
            R.drawable.yy909, R.drawable.yy909
            
        };
        
        // Thirty strings: nine base subjects followed by school-level variants of each.
        String[] studyTypeStrings = "901.语文,902.数学,903.英语,904.物理,905.化学,906.生物,907.政治,908.历史,909.地理,910.小学语文,911.初中语文,912.高中语文,913.小学数学,914.初中数学,915.高中数学,916.小学英语,917.初中英语,918.高中英语,919.初中物理,920.高中物理,921.初中化学,922.高中化学,923.初中生物,924.高中生物,925.初中政治,926.高中政治,927.初中历史,928.高中历史,929.初中地理,930.高中地理"
                .split(",");
        
        // Every study entry gets parent "900", including the base subjects that are left out of
        // studyTypes below.
        String parentCategoryType = "900";
        
        for (int i = 0; i < studyTypeStrings.length; i++) {
            String[] typeInfo = studyTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", studyIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            // Only codes outside 901–909 reach studyTypes and studyCodes. As a result,
            // typesByParent and codesByParent under "900" list 21 grade-level entries and no base
            // subjects.
            if (!"901".equals(typeInfo[0]) && !"902".equals(typeInfo[0]) && !"903".equals(typeInfo[0]) && !"904".equals(typeInfo[0]) && !"905".equals(typeInfo[0]) && !"906".equals(typeInfo[0]) && !"907".equals(typeInfo[0]) && !"908".equals(typeInfo[0]) && !"909".equals(typeInfo[0])) {
                studyTypes.put(typeInfo[0], typeData);
                studyCodes.add(typeInfo[0]);
            }
            // Runs for every study string, so all 30 study codes, including the base subjects, can
            // be found in allCoachTypes.
            allCoachTypes.put(typeInfo[0], typeData);
        }
    }

    // 美食类型
    public void loadFoodTypes() {
        // Three icons for the three food codes 1101–1103.
        int[] foodIcons = {
            R.drawable.yy1101,R.drawable.yy1102, R.drawable.yy1103
        };
        
        String[] foodTypeStrings = "1101.中餐,1102.西餐,1103.日料"
                .split(",");
        
        // Matches the "1100" parent key; no food code collides with it.
        String parentCategoryType = "1100";
        
        for (int i = 0; i < foodTypeStrings.length; i++) {
            String[] typeInfo = foodTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", foodIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            foodTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            foodCodes.add(typeInfo[0]);
        }
    }

    // 购物类型
    public void loadPurchaseTypes() {
        // Six icons pair with purchase codes 1201–1206.
        int[] purchaseIcons = {
            R.drawable.yy1201,R.drawable.yy1202, R.drawable.yy1203, R.drawable.yy1204,
            R.drawable.yy1205, R.drawable.yy1206,
        };
        
        String[] purchaseTypeStrings = "1201.女装,1202.男装,1203.化妆品,1204.奢侈品,1205.饰品,1206.收藏品"
                .split(",");
        
        // Purchase entries link to parent "1200".
        String parentCategoryType = "1200";
        
        for (int i = 0; i < purchaseTypeStrings.length; i++) {
            String[] typeInfo = purchaseTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", purchaseIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            purchaseTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            purchaseCodes.add(typeInfo[0]);
        }
    }

    // 帮手类型
    public void loadHelpTypes() {
        // Eight icons pair with helper codes 1301–1308.
        int[] helpIcons = {
            R.drawable.yy1301,R.drawable.yy1302, R.drawable.yy1303, R.drawable.yy1304,
            R.drawable.yy1305, R.drawable.yy1306, R.drawable.yy1307, R.drawable.yy1308
        };
        
        String[] helpTypeStrings = "1301.搬东西,1302.送东西,1303.保洁,1304.买菜做饭,1305.陪孩子,1306.陪老人,1307.陪聊天,1308.干杂活"
                .split(",");
        
        // Helper entries link to parent "1300".
        String parentCategoryType = "1300";
        
        for (int i = 0; i < helpTypeStrings.length; i++) {
            String[] typeInfo = helpTypeStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", helpIcons[i]);
            typeData.put("coach_type_parent_type", parentCategoryType);
            
            helpTypes.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
            helpCodes.add(typeInfo[0]);
        }
    }

    // 父类别目录
    public void loadParentCategories() {
        // Twelve icons, one per parent string below, in the same order, so yy1100 pairs with
        // "1100".
        int[] parentIcons = {
            R.drawable.yy100,R.drawable.yy200, R.drawable.yy300, R.drawable.yy400,
            R.drawable.yy500,R.drawable.yy600, R.drawable.yy700, R.drawable.yy800,
            R.drawable.yy900,R.drawable.yy1100, R.drawable.yy1200, R.drawable.yy1300
        };
        
        // Twelve top-level groups; there is no "1000" group, so the life-skill codes have no
        // parent entry.
        String[] parentCategoryStrings = {
            "100.练外语",
            "200.练方言",
            "300.练运动",
            "400.练乐器",
            "500.练唱歌",
            "600.练舞蹈",
            "700.练棋牌",
            "800.练绘画",
            "900.练学习",
            "1100.练美食",
            "1200.练购物",
            "1300.练帮手"
        };
        
        for (int i = 0; i < parentCategoryStrings.length; i++) {
            String[] typeInfo = parentCategoryStrings[i].split("\\.");
            HashMap<String, Object> typeData = new HashMap<>();
            typeData.put("coach_type", typeInfo[0]);
            typeData.put("coach_type_desc", typeInfo[1]);
            typeData.put("coach_type_icon_id", parentIcons[i]);
            // "0" marks these entries as top level, in contrast to child entries, whose parent
            // type is a code such as "300".
            typeData.put("coach_type_parent_type", "0");
            
            // Parents also go into allCoachTypes, so looking up "300" there returns the sport
            // category entry itself.
            parentCategories.put(typeInfo[0], typeData);
            allCoachTypes.put(typeInfo[0], typeData);
        }
    }

    // 热门教练
    public void loadFeaturedTypes() {
        // 生活技能类
        featuredTypes.add(lifeSkillTypes.get("1001")); // 汽车陪练
        // The list keeps insertion order. It takes 11 life-skill entries, then twelve groups of
        // four, for 59 elements in total.
        featuredTypes.add(lifeSkillTypes.get("1004")); // 游戏陪练
        featuredTypes.add(lifeSkillTypes.get("1003")); // 化妆陪练
        featuredTypes.add(lifeSkillTypes.get("1002")); // 礼仪陪练
        featuredTypes.add(lifeSkillTypes.get("1008")); // 景点陪练
        featuredTypes.add(lifeSkillTypes.get("1005")); // K歌陪练
        featuredTypes.add(lifeSkillTypes.get("1006")); // 电影陪练
        featuredTypes.add(lifeSkillTypes.get("1007")); // 曲艺陪练
        featuredTypes.add(lifeSkillTypes.get("1011")); // 陪吃喝玩乐
        featuredTypes.add(lifeSkillTypes.get("1009")); // 茶艺
        featuredTypes.add(lifeSkillTypes.get("1010")); // 吃货
        
        // 运动类
        featuredTypes.add(sportTypes.get("304")); // 桌球
        featuredTypes.add(sportTypes.get("302")); // 瑜伽
        featuredTypes.add(sportTypes.get("301")); // 健美
        featuredTypes.add(parentCategories.get("300")); // 运动分类
        
        // 语言类
        featuredTypes.add(foreignLanguageTypes.get("101")); // 英语
        featuredTypes.add(foreignLanguageTypes.get("102")); // 法语
        featuredTypes.add(foreignLanguageTypes.get("104")); // 韩语
        featuredTypes.add(parentCategories.get("100")); // 语言分类
        
        // 方言类
        featuredTypes.add(dialectTypes.get("201")); // 普通话
        featuredTypes.add(dialectTypes.get("202")); // 粤语
        featuredTypes.add(dialectTypes.get("204")); // 上海话
        featuredTypes.add(parentCategories.get("200")); // 方言分类
        
        // 唱歌类
        featuredTypes.add(vocalMusicTypes.get("501")); // 流行唱法
        featuredTypes.add(vocalMusicTypes.get("502")); // 美声唱法
        featuredTypes.add(vocalMusicTypes.get("503")); // 民族唱法
        featuredTypes.add(parentCategories.get("500")); // 唱歌分类
        
        // 美食类
        featuredTypes.add(foodTypes.get("1101")); // 中餐
        featuredTypes.add(foodTypes.get("1102")); // 西餐
        featuredTypes.add(foodTypes.get("1103")); // 日料
        featuredTypes.add(parentCategories.get("1100")); // 美食分类
        
        // 购物类
        featuredTypes.add(purchaseTypes.get("1201")); // 女装
        featuredTypes.add(purchaseTypes.get("1202")); // 男装
        featuredTypes.add(purchaseTypes.get("1203")); // 化妆品
        featuredTypes.add(parentCategories.get("1200")); // 购物分类
        
        // 舞蹈类
        featuredTypes.add(danceTypes.get("604")); // 现代舞
        featuredTypes.add(danceTypes.get("607")); // 拉丁舞
        featuredTypes.add(danceTypes.get("603")); // 民族舞
        featuredTypes.add(parentCategories.get("600")); // 舞蹈分类
        
        // 乐器类
        featuredTypes.add(instrumentTypes.get("401")); // 钢琴
        featuredTypes.add(instrumentTypes.get("402")); // 小提琴
        featuredTypes.add(instrumentTypes.get("416")); // 吉他
        featuredTypes.add(parentCategories.get("400")); // 乐器分类
        
        // 棋牌类
        featuredTypes.add(chessAndCardTypes.get("712")); // 麻将
        featuredTypes.add(chessAndCardTypes.get("702")); // 围棋
        featuredTypes.add(chessAndCardTypes.get("711")); // 扑克
        featuredTypes.add(parentCategories.get("700")); // 棋牌分类
        
        // 绘画类
        featuredTypes.add(paintingTypes.get("801")); // 中国画
        featuredTypes.add(paintingTypes.get("802")); // 油画
        featuredTypes.add(paintingTypes.get("804")); // 水彩画
        featuredTypes.add(parentCategories.get("800")); // 绘画分类
        
        // 学习类
        featuredTypes.add(studyTypes.get("912")); // 高中语文
        featuredTypes.add(studyTypes.get("915")); // 高中数学
        featuredTypes.add(studyTypes.get("920")); // 高中物理
        featuredTypes.add(parentCategories.get("900")); // 学习分类
        
        // 帮手类
        featuredTypes.add(helpTypes.get("1301")); // 搬东西
        featuredTypes.add(helpTypes.get("1302")); // 送东西
        featuredTypes.add(helpTypes.get("1304")); // 买菜做饭
        featuredTypes.add(parentCategories.get("1300")); // 帮手分类
    }

    // 收集其他类型
    public void collectOtherTypeCodes() {
        // HashMap iteration order is unspecified, so otherTypeCodes has no guaranteed order. Only
        // 1001–1010 and 901–909 are skipped, so 1011 and all twelve parent codes are kept. Of the
        // 213 codes in allCoachTypes, that leaves 194.
        for (Map.Entry<String, HashMap<String, Object>> entry : allCoachTypes.entrySet()) {
            String typeCode = entry.getKey();
            boolean isExcluded = false;
            
            // 排除生活技能类型
            if (typeCode.equals("1001") || typeCode.equals("1002") || typeCode.equals("1003") || typeCode.equals("1004") || typeCode.equals("1005") || typeCode.equals("1006") || typeCode.equals("1007") || typeCode.equals("1008") || typeCode.equals("1009") || typeCode.equals("1010")) {
                // Once flagged, the study-code check below is skipped, because a code cannot be in
                // both ranges.
                isExcluded = true;
            } else {
                // 排除基础学科类型
                if (typeCode.equals("901") || typeCode.equals("902") || typeCode.equals("903") || typeCode.equals("904") || typeCode.equals("905") || typeCode.equals("906") || typeCode.equals("907") || typeCode.equals("908") || typeCode.equals("909")) {
                    isExcluded = true;
                }
            }
            
            // Every code that matched neither exclusion list is appended exactly once per call.
            if (!isExcluded) {
                otherTypeCodes.add(typeCode);
            }
        }
    }

    // 构建按父类别分组的目录
    public void buildTypesByParent() {
        // Stores references to the per-category maps, not copies, so later changes to those maps
        // appear here too. Life-skill and parent entries are not indexed.
        typesByParent.put("100", foreignLanguageTypes);
        typesByParent.put("200", dialectTypes);
        typesByParent.put("300", sportTypes);
        typesByParent.put("400", instrumentTypes);
        typesByParent.put("500", vocalMusicTypes);
        typesByParent.put("600", danceTypes);
        typesByParent.put("700", chessAndCardTypes);
        typesByParent.put("800", paintingTypes);
        typesByParent.put("900", studyTypes);
        typesByParent.put("1100", foodTypes);
        typesByParent.put("1200", purchaseTypes);
        typesByParent.put("1300", helpTypes);
    }

    // 构建教练类型代码列表
    public void buildCodesByParent() {
        // Stores references to the code lists, which keep load order. For example, "300" yields
        // 301, 302, and on to 332, and "900" yields 910 through 930.
        codesByParent.put("100", foreignLanguageCodes);
        codesByParent.put("200", dialectCodes);
        codesByParent.put("300", sportCodes);
        codesByParent.put("400", instrumentCodes);
        codesByParent.put("500", vocalMusicCodes);
        codesByParent.put("600", danceCodes);
        codesByParent.put("700", chessAndCardCodes);
        codesByParent.put("800", paintingCodes);
        codesByParent.put("900", studyCodes);
        codesByParent.put("1100", foodCodes);
        codesByParent.put("1200", purchaseCodes);
        codesByParent.put("1300", helpCodes);
    }
}
