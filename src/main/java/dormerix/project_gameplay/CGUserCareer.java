/*
 * Keeps the player's career as static state (adventure level, 100 level scores, money, best
 * survival score, ten timed best scores, tutorial flag, best score and full-version flag) and
 * persists it through a BGStore record named "UserCareer". Load first calls Reset, so the fields
 * start from defaults (m_nIsFullVersion excepted), and then overwrites them from the stream. Save
 * writes the same fields in the same order, so the two methods must change together. Save returns
 * at once while m_bReadyToSave is false, and of the code here only Load sets it. GetDuckType and
 * GetProgress derive a duck type index and a 0–1 progress value from money measured against
 * eRankSize.
 */
package dormerix.project_gameplay;

import dormerix.core.Log;
import dormerix.core.RandSync;
import dormerix.system.BGStore;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CGUserCareer
{
    public static final int eMaxLevels = 30;

    public static boolean m_nIsFullVersion;

    public static float eRankSize = 500.0f;
    /**
     * Fractions of eRankSize that money must reach; with 500 they mark 100, 200, 300, 400 and 500.
     */
    public static final float m_arrProgressThreshold[] = {0.2f, 0.4f, 0.6f, 0.8f, 1.f};

    protected static String m_szNick = "";
    protected static int m_nAdventureLevel = 0;
    public static int m_nBestScore;

    public static int [] m_arrLevelScore = new int[100];
    public static int m_nMoney;
    public static int m_nBestSurvivalScore;
    public static int m_nBestTimedScore[];
    /**
     * Stays false until Load runs, and Save returns early while it is false.
     */
    public static boolean m_bReadyToSave = false;
    public static boolean m_bTutorial = true;

    public static int m_nDuckType = 1;
    public static int m_nDuckMax = 8;
    protected static String m_szDevicePlatform;

    /**
     * Restores defaults for everything Load reads except m_nIsFullVersion, which keeps its value.
     * It also allocates m_nBestTimedScore, which Load fills without allocating it again.
     */
    public static void Reset()
    {
        m_nAdventureLevel = 0;
        m_szNick = "";
        m_szDevicePlatform = "";

        m_arrLevelScore = new int[100];
        for (int i = 0; i < 100; i++)
        {
            m_arrLevelScore[i] = 0;
        }

        m_nMoney = 0;
        m_nBestSurvivalScore = 0;
        m_nBestTimedScore = new int[10];

        for (int i = 0; i < 10; i++)
        {
            m_nBestTimedScore[i] = 0;
        }

        m_bTutorial = true;

        m_nBestScore = 0;
    }

    /**
     * Returns true only when the argument is strictly greater than the score stored at index 9; an
     * equal value gives false.
     */
    public static boolean IsGoodScore(int levelNr)
    {
        if (levelNr > m_arrLevelScore[9])
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public static void Load()
    {
        Reset();
        // Set before the store is opened, so a missing or empty record still leaves the defaults
        // from Reset ready to be saved.
        m_bReadyToSave = true;

        BGStore store = BGStore.openStoreToRead("UserCareer");
        if (store == null)
        {
            return;
        }

        try
        {
            DataInputStream dis = store.getInStream();
            if (dis == null)
            {
                store.close();
                return;
            }
            // An empty record is handled like no record, and the defaults stay.
            if (dis.available() <= 0)
            {
                store.close();
                return;
            }

            m_nAdventureLevel = dis.readInt();

            m_arrLevelScore = new int[100];
            for (int i = 0; i < 100; i++)
            {
                m_arrLevelScore[i] = dis.readInt();

            }

            m_nMoney = dis.readInt();
            m_nBestSurvivalScore = dis.readInt();

            for (int i = 0; i < 10; i++)
            {
                m_nBestTimedScore[i] = dis.readInt();
            }

            m_bTutorial = dis.readBoolean();
            m_nBestScore = dis.readInt();
            m_nIsFullVersion = dis.readBoolean();

            store.close();
        }
        catch (Exception e)
        {
            // A short or corrupt record falls back to the defaults instead of leaving a half-read
            // career.
            Log.DEBUG_LOG(4, "Reading UserCareer from RS failed!");
            store.close();
            Reset();
        }
    }

    public static void Save()
    {
        if (m_bReadyToSave == false || m_arrLevelScore == null)
        {
            return;
        }

        BGStore store = BGStore.openStoreToWrite("UserCareer");

        if (store == null)
        {
            return;
        }

        try
        {
            DataOutputStream dos = store.getOutStream();

            dos.writeInt(m_nAdventureLevel);

            for (int i = 0; i < 100; i++)
            {
                dos.writeInt(m_arrLevelScore[i]);
            }
            dos.writeInt(m_nMoney);
            dos.writeInt(m_nBestSurvivalScore);
            for (int i = 0; i < 10; i++)
            {
                dos.writeInt(m_nBestTimedScore[i]);
            }
            dos.writeBoolean(m_bTutorial);

            dos.writeInt(m_nBestScore);
            dos.writeBoolean(m_nIsFullVersion);

            store.close();
        }
        catch (IOException ioe)
        {
            Log.DEBUG_LOG(4, "Serialization of UserCareer failed!");
            store.close();
            ioe.printStackTrace();
        }
    }

    //Adventure level
    public static void SetAdventureLevel(int nLevel)
    {
        m_nAdventureLevel = nLevel;
    }
    public static int GetAdventureLevel()
    {
        return m_nAdventureLevel;
    }


    //Nick
    public static void SetNick(String nick)
    {
        m_szNick = nick;
    }
    public static String GetNick()
    {
        return m_szNick;
    }

    public static void SetDevicePlatform(String str)
    {
        m_szDevicePlatform = str;
    }
    public static String GetDevicePlatform()
    {
        return m_szDevicePlatform;
    }

    /**
     * Counts how many thresholds money reaches: 250 passes 100 and 200, giving 2, and 0 gives 0.
     * Reaching all five (money of 500 or more) yields 5, which is replaced by a RandSync value
     * from 0 to 4.
     */
    public static int GetDuckType()
    {
        int type = 0;
        for(int i = 0; i < m_arrProgressThreshold.length; i++)
        {
            if(m_nMoney >= m_arrProgressThreshold[i] * eRankSize)
            {
                type = i + 1;
            }
        }
        if(type >= m_arrProgressThreshold.length)
        {
            type = RandSync.nextInt(m_arrProgressThreshold.length);
        }
        return type;
    }

    public static float GetProgress()
    {
        // For example, 250 money gives 0.5; anything from 500 up is clamped to 1.
        float fRet = (float)m_nMoney / eRankSize;
        if(fRet > 1.f)
        {
            fRet = 1.f;
        }
        return fRet;
    }


}
