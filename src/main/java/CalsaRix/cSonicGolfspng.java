/*
 * Holds compile-time constants that describe a packed resource archive: sixteen resource type
 * codes, one 64-bit key per resource, the archive's size and entry count, its file name, and named
 * groups of keys. Nothing here runs, and every field is implicitly public static final, so other
 * classes read the values by implementing or referencing the interface. The 109 keys from
 * SPLASHSEGA_PNG to SWINGUP_WAV are declared in strictly ascending numeric order. Each key appears
 * in exactly one PACK_ array, so the packs split the key set with no overlap. Adding or removing a
 * key means updating its pack and both 109 counts together.
 */
package CalsaRix;

public interface cSonicGolfspng {
	/**
	 * Both flags are constant expressions, so an if on either is decided at compile time and
	 * leaves no code for the branch not taken. Their values are inlined into the classes that read
	 * them, so changing one requires rebuilding those classes too.
	 */
	static final boolean gSpongeHeader = true;
	static final boolean gSpongeLegacy = false;
		

	// Resource type ids
	final static int resNDEF = 0;
	/**
	 * Type codes run without gaps from resNDEF at 0 through resWAV at 15, sixteen values in all,
	 * so any code can index a table of length 16 directly.
	 */
	final static int resPNG = 1;
	final static int resPAL = 2;
	final static int resIMG = 3;
	final static int resBIN = 4;
	final static int resM3G = 5;
	final static int resMID = 6;
	final static int resAMR = 7;
	final static int resI2D = 8;
	final static int resSPG = 9;
	final static int resSTR = 10;
	final static int resIMP = 11;
	final static int resAPP = 12;
	final static int resBMP = 13;
	final static int resFIG = 14;
	final static int resWAV = 15;
	

	
	/**
	 * Each key is an opaque 64-bit value. Every literal exceeds Integer.MAX_VALUE (2147483647),
	 * the smallest being 18422691314, so each one needs its L suffix to compile.
	 */
	final static long SPLASHSEGA_PNG = 18422691314L;
	final static long SPLASHRP_PNG = 9225490259252L;
	final static long SPLASHLOAD_PNG = 19736207488382L;
	final static long BGUI_PNG = 50114584130852L;
	final static long CHARSELECT_PNG = 65508989634570L;
	final static long PADLOCKUI_PNG = 75449493978592L;
	final static long BALL_PNG = 76357241960537L;
	final static long BALLPOWERGLOW_PNG = 77272976461136L;
	final static long BALLPOWERSHOT_PNG = 78210387184649L;
	final static long CROSSHAIR_PNG = 79540634720195L;
	final static long EXPLOSION_PNG = 80806065696391L;
	final static long EXTRABALL_PNG = 84875600222585L;
	final static long FLAG_PNG = 85658883445500L;
	final static long RINGBOX_PNG = 92853425851944L;
	final static long SANDEFFECT_PNG = 95761099714142L;
	final static long SCORE_PNG = 97017405718948L;
	final static long SMALLEXPLOSION_PNG = 97656008883352L;
	final static long SPLASHEFFECT_PNG = 99479803540673L;
	final static long SPRING45L_PNG = 100388586616373L;
	final static long SPRING_PNG = 102704005313019L;
	final static long HUDWINDFLAG_PNG = 104420082068383L;
	final static long HUDBALLFLASH_PNG = 105548035284381L;
	final static long HUDBARBACK_PNG = 108785247551810L;
	final static long HUDBARFRONT_PNG = 122492634940771L;
	final static long HUDDISC_PNG = 131738099727117L;
	final static long HUDDISCSMALL_PNG = 134228748749620L;
	final static long HUDICONS_PNG = 135506550132397L;
	final static long HUDTOP_PNG = 145256456846837L;
	final static long HUDWINDBAR_PNG = 147306720308143L;
	final static long RINGSMALL_PNG = 148850345710456L;
	final static long MAPGREENHILL_PNG = 149893289259349L;
	final static long GHMAP1_BIN = 172873193126103L;
	final static long GHMAP2_BIN = 174146816336098L;
	final static long GHMAP3_BIN = 175906947275589L;
	final static long GHMAP4_BIN = 178259534446288L;
	final static long GHMAP5_BIN = 181306658455773L;
	final static long GHMAP6_BIN = 184871042210454L;
	final static long GHMAP7_BIN = 188076322949889L;
	final static long GHMAP8_BIN = 191630451530942L;
	final static long GHMAP9_BIN = 194700807189388L;
	final static long GHPARALLAX_PNG = 200103517175959L;
	final static long ENEMYGREENHILL_PNG = 216475494680285L;
	final static long BIRDGREENHILLR_PNG = 220034353384374L;
	final static long MAPMARBLE_PNG = 221758786739014L;
	final static long MMAP1_BIN = 242459546836942L;
	final static long MMAP2_BIN = 248823527738623L;
	final static long MMAP3_BIN = 255200086437339L;
	final static long MMAP4_BIN = 258199473793739L;
	final static long MMAP5_BIN = 262473258001997L;
	final static long MMAP6_BIN = 266524513127475L;
	final static long MMAP7_BIN = 273045743730592L;
	final static long MMAP8_BIN = 277040743125285L;
	final static long MMAP9_BIN = 280180262708202L;
	final static long MPARALLAX_PNG = 288247520694456L;
	final static long SPIKECHAIN_PNG = 304368752536143L;
	final static long ENEMYMARBLEL_PNG = 305941738171761L;
	final static long BIRDMARBLER_PNG = 310145059526348L;
	final static long MAPSPRINGYARD_PNG = 312211025991761L;
	final static long SYMAP1_BIN = 332563975978638L;
	final static long SYMAP2_BIN = 336532098157526L;
	final static long SYMAP3_BIN = 341222071620314L;
	final static long SYMAP4_BIN = 348574968607461L;
	final static long SYMAP5_BIN = 353439764153821L;
	final static long SYMAP6_BIN = 360064958254258L;
	final static long SYMAP7_BIN = 365190647591651L;
	final static long SYMAP8_BIN = 370682903870370L;
	final static long SYMAP9_BIN = 376731364830529L;
	final static long SYPARALLAX_PNG = 384025058907420L;
	final static long ENEMYSPRINGYARDL_PNG = 393414237824168L;
	final static long SPIKEBALL_PNG = 396199239945242L;
	final static long BIRDSPRINGYARDR_PNG = 397827918644601L;
	final static long BOBIN_PNG = 399454631706063L;
	final static long MUSICUI_MID = 402440381628616L;
	final static long RINGCHING_WAV = 423828196665236L;
	final static long HOLESUCCESS_MID = 458781395029046L;
	final static long HOLEFAILURE_MID = 467882223502836L;
	final static long SCORECHING_MID = 475050393423308L;
	final static long GHINTRO_MID = 477338198321310L;
	final static long GHLOOP_MID = 496555741206686L;
	final static long MARBLEINTRO_MID = 546100799578417L;
	final static long MARBLELOOP_MID = 548091283147817L;
	final static long SYINTRO_MID = 577758307136749L;
	final static long SYLOOP_MID = 581398954855418L;
	final static long SONICSWINGL_PNG = 621559240140876L;
	final static long SONICBOREDR_PNG = 629895403254693L;
	final static long SONICEYESR_PNG = 632175933697224L;
	final static long SONICJOYR_PNG = 632952466354196L;
	final static long ROBOTNIKL_PNG = 636816677145156L;
	final static long FONT10_IMP = 643362075555066L;
	final static long FONT16_IMP = 667032508367710L;
	final static long RING_PNG = 694297615316033L;
	final static long FONT10YELLOW_IMP = 696150289824405L;
	final static long FONT10GREEN_IMP = 719820528575145L;
	final static long FONT10RED_IMP = 724728303008138L;
	final static long TAILSBOREDR_PNG = 729631603346093L;
	final static long TAILSEYESR_PNG = 732225660581817L;
	final static long TAILSJOYR_PNG = 732918094979619L;
	final static long TAILSSWINGL_PNG = 736069045231231L;
	final static long TAILSTAILR_PNG = 742679910242070L;
	final static long KNUCKLESBOREDR_PNG = 745325173579739L;
	final static long KNUCKLESEYESR_PNG = 748938859252970L;
	final static long KNUCKLESJOYR_PNG = 749810948480683L;
	final static long KNUCKLESSWINGL_PNG = 754365875203713L;
	final static long BANG_WAV = 763084068489738L;
	final static long BOUNCE_WAV = 819677117060749L;
	final static long BUNKER_WAV = 825653204301365L;
	final static long HITBALL_WAV = 859958349689677L;
	final static long SPRINGBOUNG_WAV = 900343585472410L;
	final static long SWINGUP_WAV = 931686004129939L;

	/**
	 * DATA_LEN and DATA_DETAILS_CACHE hold the same 218943, one typed long and the other int.
	 * Nothing ties them together, so if the figure changes both must be edited.
	 */
	final static long DATA_LEN = 218943;
		
	final static int DATA_DETAILS_CACHE = 218943;
	/**
	 * Equals the number of key constants above, counted one per declaration from SPLASHSEGA_PNG
	 * through SWINGUP_WAV: 109.
	 */
	final static int DATA_DETAILS_RESOURCE_COUNT = 109;
	/**
	 * 262144 is 256 × 1024, which is 43201 more than the 218943 held in DATA_LEN.
	 */
	final static int DATA_DETAILS_SCRATCH_SIZE = 262144;
	/**
	 * A bare name with no directory part; where it is looked up depends on the code that opens it.
	 */
	final static String DATA_DETAILS_FILENAME = "data.spg";


	/**
	 * Each pack lists keys declared above, and within a pack the keys keep their declaration
	 * order. Pack sizes range from 1 here to 24 in PACK_GAMEGENERIC, and the packs themselves are
	 * declared in no order tied to their contents.
	 */
	static final long[] PACK_SPRITESROBOTNIK = { ROBOTNIKL_PNG, };
	static final long[] PACK_SPLASHES = { SPLASHSEGA_PNG, SPLASHRP_PNG, };
	static final long[] PACK_SOUNDUI = { MUSICUI_MID, RINGCHING_WAV, };
	static final long[] PACK_SPRITESTAILS = { TAILSBOREDR_PNG, TAILSEYESR_PNG, TAILSJOYR_PNG, TAILSSWINGL_PNG, TAILSTAILR_PNG, };
	static final long[] PACK_SOUNDGREENHILL = { GHINTRO_MID, GHLOOP_MID, };
	/**
	 * The three zone packs share one layout: a MAP _PNG entry first, then the nine numbered _BIN
	 * entries, then a parallax _PNG and the zone's sprite entries. PACK_GAMEMARBLE has 14 entries,
	 * PACK_GAMEGREENHILL 13 and PACK_GAMESPRINGYARD 15, the extra ones being SPIKECHAIN_PNG,
	 * SPIKEBALL_PNG and BOBIN_PNG.
	 */
	static final long[] PACK_GAMEMARBLE = { MAPMARBLE_PNG, MMAP1_BIN, MMAP2_BIN, MMAP3_BIN, MMAP4_BIN, MMAP5_BIN, MMAP6_BIN, MMAP7_BIN, MMAP8_BIN, MMAP9_BIN, MPARALLAX_PNG, SPIKECHAIN_PNG, ENEMYMARBLEL_PNG, BIRDMARBLER_PNG, };
	static final long[] PACK_UI = { SPLASHLOAD_PNG, BGUI_PNG, CHARSELECT_PNG, PADLOCKUI_PNG, };
	static final long[] PACK_SOUNDSPRINGYARD = { SYINTRO_MID, SYLOOP_MID, };
	static final long[] PACK_SPRITESSONIC = { SONICSWINGL_PNG, SONICBOREDR_PNG, SONICEYESR_PNG, SONICJOYR_PNG, };
	static final long[] PACK_GAMEGREENHILL = { MAPGREENHILL_PNG, GHMAP1_BIN, GHMAP2_BIN, GHMAP3_BIN, GHMAP4_BIN, GHMAP5_BIN, GHMAP6_BIN, GHMAP7_BIN, GHMAP8_BIN, GHMAP9_BIN, GHPARALLAX_PNG, ENEMYGREENHILL_PNG, BIRDGREENHILLR_PNG, };
	static final long[] PACK_SOUNDGENERIC = { HOLESUCCESS_MID, HOLEFAILURE_MID, SCORECHING_MID, };
	static final long[] PACK_SPRITESKNUCKLES = { KNUCKLESBOREDR_PNG, KNUCKLESEYESR_PNG, KNUCKLESJOYR_PNG, KNUCKLESSWINGL_PNG, };
	static final long[] PACK_SOUNDFX = { BANG_WAV, BOUNCE_WAV, BUNKER_WAV, HITBALL_WAV, SPRINGBOUNG_WAV, SWINGUP_WAV, };
	static final long[] PACK_SOUNDMARBLE = { MARBLEINTRO_MID, MARBLELOOP_MID, };
	/**
	 * Largest pack at 24 keys, covering every key declared from BALL_PNG through RINGSMALL_PNG
	 * with none skipped.
	 */
	static final long[] PACK_GAMEGENERIC = { BALL_PNG, BALLPOWERGLOW_PNG, BALLPOWERSHOT_PNG, CROSSHAIR_PNG, EXPLOSION_PNG, EXTRABALL_PNG, FLAG_PNG, RINGBOX_PNG, SANDEFFECT_PNG, SCORE_PNG, SMALLEXPLOSION_PNG, SPLASHEFFECT_PNG, SPRING45L_PNG, SPRING_PNG, HUDWINDFLAG_PNG, HUDBALLFLASH_PNG, HUDBARBACK_PNG, HUDBARFRONT_PNG, HUDDISC_PNG, HUDDISCSMALL_PNG, HUDICONS_PNG, HUDTOP_PNG, HUDWINDBAR_PNG, RINGSMALL_PNG, };
	/**
	 * The leading -4294967295L is not one of the named keys and is the only negative value in any
	 * pack. It gives this array seven entries for six named keys, so the pack lengths add to 110,
	 * that is 109 keys plus this one.
	 */
	static final long[] PACK_GLOBALS = { -4294967295L, FONT10_IMP, FONT16_IMP, RING_PNG, FONT10YELLOW_IMP, FONT10GREEN_IMP, FONT10RED_IMP, };
	static final long[] PACK_GAMESPRINGYARD = { MAPSPRINGYARD_PNG, SYMAP1_BIN, SYMAP2_BIN, SYMAP3_BIN, SYMAP4_BIN, SYMAP5_BIN, SYMAP6_BIN, SYMAP7_BIN, SYMAP8_BIN, SYMAP9_BIN, SYPARALLAX_PNG, ENEMYSPRINGYARDL_PNG, SPIKEBALL_PNG, BIRDSPRINGYARDR_PNG, BOBIN_PNG, };
	
	/**
	 * Holds 109, the same count as DATA_DETAILS_RESOURCE_COUNT. The two are separate literals, so
	 * a change to the key list must update both.
	 */
	final static int _CORAL_SPONGE_COUNT = 109;
}
