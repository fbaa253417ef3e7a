package cylenex.mbd.com.learnvegetables;

/**
 * One quiz question: q_id is the vegetable asked for, option1 to option3 the three pictures shown.
 * All four index the quiz's parallel vegetable arrays.
 */
public class quiz_arr {
    int q_id,option1,option2,option3;

    /**
     * Values are stored as given. q_id must be one of the three options, since the quiz test looks
     * for it among them.
     */
    public quiz_arr(int q_id,int option1,int option2,int option3)
    {
        this.q_id=q_id;
        this.option1=option1;
        this.option2=option2;
        this.option3=option3;
    }

    public int getQ_id() {
        return q_id;
    }

    public int getOption1() {
        return option1;
    }

    public int getOption2() {
        return option2;
    }

    public int getOption3() {
        return option3;
    }
}
